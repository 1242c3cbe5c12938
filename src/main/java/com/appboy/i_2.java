package com.appboy;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

import app.api.SubscriptionApi;
import app.core.OrderHelper;
import app.core.SubscriptionState;
import app.di.AppComponent3;

/**
 * The app's Callable steps, one per kind: 3 reads the subscription state of the service an
 * order (OrderHelper) goes through, asking the server when none is cached; with no service or
 * no answer it gives an empty state; 5 tells whether the categories cache's catalogue is empty.
 */
public final class i_2 implements Callable<Object> {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3: {
                Service service = ((OrderHelper) target).orderState.service;
                SubscriptionState state = null;
                if (service != null) {
                    state = service.subscriptionState != null ? service.subscriptionState : SubscriptionApi.getSubscriptionStatus(service);
                }
                return state != null ? state : new SubscriptionState();
            }
            case 5: {
                // The current service's catalogue, loaded when there is none yet: is it empty (its categories are then not fetched)?
                catalog2.CategoriesCache cache = (catalog2.CategoriesCache) target;
                return entities.RequestFactory.create(cache.currentService(), false).get();
            }
            default:
                throw new IllegalStateException("i_2 kind " + kind);
        }
    }
}

package subscriptionflow;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

import app.api.SubscriptionApi;
import app.core.SubscriptionState;
import subscriptions.SubscriptionSync;

/** Background steps of the subscription check, chosen by kind: 1 reads the service's subscription state. */
public final class SyncTasks implements Callable<Object> {
    public final Service service;
    public final int kind;

    public SyncTasks(Service service, SubscriptionSync sync, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1:
            default: {
                // A failed request reads as an empty (not subscribed) state.
                SubscriptionState state = SubscriptionApi.getSubscriptionStatus(service);
                return state != null ? state : new SubscriptionState();
            }
        }
    }
}

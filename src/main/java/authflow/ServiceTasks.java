package authflow;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;

import java.util.concurrent.Callable;

import app.api.SubscriptionApi;
import app.core.SubscriptionState;

/**
 * Start steps run for a service in the background, chosen by kind: 0 brings the service's
 * account status up to date before the user's data is read.
 */
public final class ServiceTasks implements Callable<Object> {
    public final Service service;
    public final int kind;

    public ServiceTasks(Main main, Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
            default: {
                // A failed request leaves an empty (not subscribed) state.
                SubscriptionState state = SubscriptionApi.getSubscriptionStatus(service);
                return state != null ? state : new SubscriptionState();
            }
        }
    }
}

package app.status;

import com.evsanor.pressreader.android.core.Service;

import app.api.SubscriptionApi;
import app.core.SubscriptionState;
import app.services.ServiceStatus;
import io.reactivex.Maybe;

/** Reads a service's subscription status for the analytics and keeps it on the service (service.status). */
public final class StatusLoader {
    private StatusLoader() {
    }

    /** The subscription state, once read (also kept as service.status); empty when the request failed. */
    @SuppressWarnings("unchecked")
    public static Maybe<SubscriptionState> subscriptionEvents(Service service) {
        Maybe<SubscriptionState> states = (Maybe<SubscriptionState>) SubscriptionApi.subscriptionEvents(service);
        return states.map(state -> {
            service.status = new ServiceStatus(state);
            return state;
        });
    }
}

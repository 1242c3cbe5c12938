package events;

import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus when a service has been selected: by ServiceMapper once the service's user
 * info is set, and by SubscriptionConsumer when the active service's subscription is in the
 * order's region.
 */
public final class ServiceSelectedEvent {
    public ServiceSelectedEvent(Service service) {
    }
}

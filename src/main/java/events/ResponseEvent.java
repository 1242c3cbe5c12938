package events;

import app.core.SubscriptionState;
import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus when the subscription status of a service has been received: key is the
 * service and value its new subscription state, which ServiceCacheManager publishes to that
 * service's cache.
 */
public final class ResponseEvent {
    public final Service key;
    public final SubscriptionState value;

    public ResponseEvent(Service key, SubscriptionState value) {
        this.key = key;
        this.value = value;
    }
}

package events;

import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus by ServiceAuthManager once a service has been added and its sync started; the
 * catalog store then registers the service. callback is what was waiting for this registration
 * (ServiceCache.pendingCallback), or null.
 */
public final class ServiceAddedEvent {
    public final Service service;

    public ServiceAddedEvent(Service service, Object callback) {
        this.service = service;
    }
}

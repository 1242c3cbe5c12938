package events;

import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus when a service has been updated; the account presenter updates when the
 * service is enabled and authorized. The service may be null.
 */
public final class ServiceUpdatedEvent {
    public final Service service;

    public ServiceUpdatedEvent(Service service) {
        this.service = service;
    }
}

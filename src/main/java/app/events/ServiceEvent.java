package app.events;

import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus when a news digest option of a service is toggled.
 */
public final class ServiceEvent {
    public final Service service;

    public ServiceEvent(Service service) {
        this.service = service;
    }
}

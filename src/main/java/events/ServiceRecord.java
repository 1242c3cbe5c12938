package events;

import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus by ServiceCache.removeService once a service has been removed, with the
 * offline flag that call was given.
 */
public final class ServiceRecord {
    public final Service service;

    public ServiceRecord(Service service, boolean offline) {
        this.service = service;
    }
}

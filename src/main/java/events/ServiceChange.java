package events;

import com.evsanor.pressreader.android.core.Service;

/**
 * Posted on the bus when the current service changes; previous is null on the first one.
 */
public final class ServiceChange {
    public final Service current;
    public final Service previous;
    /** current, under the name the service-change subscribers read. */
    public final Service service;

    public ServiceChange(Service current, Service previous) {
        this.current = current;
        this.previous = previous;
        this.service = current;
    }
}

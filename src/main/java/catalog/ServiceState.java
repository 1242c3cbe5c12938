package catalog;

import com.evsanor.pressreader.android.core.Service;

/** Whether a service can be used now: a service the server no longer offers is disabled. */
public final class ServiceState {
    public final Service service;

    private ServiceState(Service service) {
        this.service = service;
    }

    /** The state of the service; refresh is accepted for the callers' sake, the service's own flags are read. */
    public static ServiceState forService(Service service, boolean refresh) {
        return new ServiceState(service);
    }

    public boolean isDisabled() {
        return service == null || !service.isAvailable;
    }
}

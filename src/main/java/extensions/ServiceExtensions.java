package extensions;

import com.evsanor.pressreader.android.core.Service;

/** Helpers over services. */
public final class ServiceExtensions {
    private ServiceExtensions() {
    }

    /** The key services are stored under: the service name. */
    public static String toServiceKey(Service service) {
        return service.getName();
    }
}

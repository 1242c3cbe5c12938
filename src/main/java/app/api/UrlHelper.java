package app.api;

import com.evsanor.pressreader.android.core.Service;

/** URL steps for services. */
public final class UrlHelper {
    private UrlHelper() {
    }

    /** The server a service talks to; services with the same one share a reachability probe. */
    public static String getServerUrl(Service service) {
        return service.getEndpoint();
    }
}

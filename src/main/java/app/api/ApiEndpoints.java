package app.api;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;

/** The server addresses the app has found for its services, and the replies it keeps from them. */
public final class ApiEndpoints {
    private ApiEndpoints() {
    }

    /** Forgets them (after a change of server mode): each service's reachable URL is found again. */
    public static void reset() {
        for (Service service : AppComponent3.getInstance().getServiceCache().getAllServices()) {
            service.resolvedUrl = null;
        }
        MemoryCache.instance.clear();
    }
}

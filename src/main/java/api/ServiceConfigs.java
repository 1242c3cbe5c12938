package api;

import com.evsanor.pressreader.android.core.Service;

/** Per-service feature settings the publications hub reads, derived from the service and kept on it. */
public final class ServiceConfigs {

    /** What a service turns on in the hub. */
    public static final class ServiceConfig {
        /** The service brings featured (hot spot) publications of its own. */
        public final boolean featuredEnabled;

        public ServiceConfig(boolean featuredEnabled) {
            this.featuredEnabled = featuredEnabled;
        }
    }

    private ServiceConfigs() {
    }

    public static ServiceConfig forService(Service service) {
        ServiceConfig config = new ServiceConfig(service.isHotSpotService);
        service.config = config;
        return config;
    }
}

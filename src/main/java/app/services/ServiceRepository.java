package app.services;

import app.core.ServiceCache;

/**
 * The services (accounts) of this device, as the service cache keeps them.
 */
public final class ServiceRepository {
    public final ServiceCache cache;

    public ServiceRepository(ServiceCache cache) {
        this.cache = cache;
    }
}

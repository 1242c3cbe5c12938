package app.services;

import app.core.ServiceCache;

/**
 * The services (accounts) of this device, as the service cache keeps them.
 */
public final class ServiceRepository {
    public ServiceRepository(ServiceCache cache) {
    }
}

package app.debug;

import config.DataSource;

import app.service.auth.ServiceAuthManager;

import downloads.ResourceUrlDownloader;

import app.core.ServiceCache;

import session.SessionStore;

/**
 * Builds a DebugModeManager from five dependency providers.
 */
public final class DebugModeManagerFactory implements jo.a_2
{
    public final jo.a_2<DataSource> userSettingsProvider;
    public final jo.a_2<SessionStore> serviceMapperProvider;
    public final jo.a_2<ResourceUrlDownloader> resourceUrlDownloaderProvider;
    public final jo.a_2<ServiceAuthManager> deviceAuthorizationManagerProvider;
    public final jo.a_2<ServiceCache> serviceManagerProvider;
    
    public DebugModeManagerFactory(final jo.a_2<DataSource> userSettingsProvider, final jo.a_2<SessionStore> serviceMapperProvider, final jo.a_2<ResourceUrlDownloader> resourceUrlDownloaderProvider, final jo.a_2<ServiceAuthManager> deviceAuthorizationManagerProvider, final jo.a_2<ServiceCache> serviceManagerProvider) {
        this.userSettingsProvider = userSettingsProvider;
        this.serviceMapperProvider = serviceMapperProvider;
        this.resourceUrlDownloaderProvider = resourceUrlDownloaderProvider;
        this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }
    
    @Override
    public Object get() {
        // Each call creates a new manager from the providers' current values. A null from any
        // provider fails the manager's constructor null checks.
        return new DebugModeManager(this.userSettingsProvider.get(), this.serviceMapperProvider.get(), this.resourceUrlDownloaderProvider.get(), this.deviceAuthorizationManagerProvider.get(), this.serviceManagerProvider.get());
    }
}

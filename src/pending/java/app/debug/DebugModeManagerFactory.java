package app.debug;

import config.DataSource;

import app.service.auth.ServiceAuthManager;

import downloads.ResourceUrlDownloader;

import app.core.ServiceCache;

import session.SessionStore;

/**
 * Builds a DebugModeManager from five dependency providers.
 */
public final class DebugModeManagerFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<DataSource> userSettingsProvider;
    public final javax.inject.Provider<SessionStore> serviceMapperProvider;
    public final javax.inject.Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;
    public final javax.inject.Provider<ServiceAuthManager> deviceAuthorizationManagerProvider;
    public final javax.inject.Provider<ServiceCache> serviceManagerProvider;
    
    public DebugModeManagerFactory(final javax.inject.Provider<DataSource> userSettingsProvider, final javax.inject.Provider<SessionStore> serviceMapperProvider, final javax.inject.Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider, final javax.inject.Provider<ServiceAuthManager> deviceAuthorizationManagerProvider, final javax.inject.Provider<ServiceCache> serviceManagerProvider) {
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

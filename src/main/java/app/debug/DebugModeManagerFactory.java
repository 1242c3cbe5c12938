/*
 * Dependency-injection provider that builds a DebugModeManager from five providers, one per
 * constructor argument. Each call to get asks every provider again and returns a new manager, so
 * nothing is cached here. Whether the dependencies themselves are shared depends on the providers
 * given.
 */
package app.debug;

import config.DataSource;

import javax.inject.Provider;

import app.service.auth.ServiceAuthManager;

import downloads.ResourceUrlDownloader;

import app.core.ServiceCache;

import session.SessionStore;

public final class DebugModeManagerFactory implements Provider
{
    public final Provider<DataSource> userSettingsProvider;
    public final Provider<SessionStore> serviceMapperProvider;
    public final Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider;
    public final Provider<ServiceAuthManager> deviceAuthorizationManagerProvider;
    public final Provider<ServiceCache> serviceManagerProvider;
    
    public DebugModeManagerFactory(final Provider<DataSource> userSettingsProvider, final Provider<SessionStore> serviceMapperProvider, final Provider<ResourceUrlDownloader> resourceUrlDownloaderProvider, final Provider<ServiceAuthManager> deviceAuthorizationManagerProvider, final Provider<ServiceCache> serviceManagerProvider) {
        this.userSettingsProvider = userSettingsProvider;
        this.serviceMapperProvider = serviceMapperProvider;
        this.resourceUrlDownloaderProvider = resourceUrlDownloaderProvider;
        this.deviceAuthorizationManagerProvider = deviceAuthorizationManagerProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }
    
    @Override
    public Object get() {
        // Providers are passed in the constructor's order; a null from any of them makes the
        // manager's constructor check throw.
        return new DebugModeManager(this.userSettingsProvider.get(), this.serviceMapperProvider.get(), this.resourceUrlDownloaderProvider.get(), this.deviceAuthorizationManagerProvider.get(), this.serviceManagerProvider.get());
    }
}

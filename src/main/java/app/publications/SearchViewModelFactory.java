/*
 * Injection provider that builds a new PublicationViewModel on every get() call from the current
 * values of its four providers. Each call asks every provider again, so the view model receives
 * whatever instances those providers hand out at that moment.
 */
package app.publications;

import app.callbacks.SubscriptionManager;
import app.core.ResourceProvider;
import app.core.ServiceCache;
import config.AppConfig;

public final class SearchViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<SubscriptionManager> hubServiceProvider;
    public final javax.inject.Provider<ResourceProvider> resourcesProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;
    public final javax.inject.Provider<ServiceCache> resourceLoaderProvider;

    public SearchViewModelFactory(
            javax.inject.Provider<SubscriptionManager> hubServiceProvider,
            javax.inject.Provider<ResourceProvider> resourcesProvider,
            javax.inject.Provider<AppConfig> appConfigProvider,
            javax.inject.Provider<ServiceCache> resourceLoaderProvider) {
        this.hubServiceProvider = hubServiceProvider;
        this.resourcesProvider = resourcesProvider;
        this.appConfigProvider = appConfigProvider;
        this.resourceLoaderProvider = resourceLoaderProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match PublicationViewModel's constructor: subscription manager,
        // resources, app config, then service cache.
        return new PublicationViewModel(hubServiceProvider.get(),
                resourcesProvider.get(),
                appConfigProvider.get(),
                resourceLoaderProvider.get());
    }
}

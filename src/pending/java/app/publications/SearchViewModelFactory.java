package app.publications;

import app.callbacks.SubscriptionManager;
import app.core.ResourceProvider;
import app.core.ServiceCache;
import config.AppConfig;

/**
 * Despite the name, each get() builds a new PublicationViewModel from fresh provider values. The
 * argument order must match the constructor.
 */
public final class SearchViewModelFactory implements jo.a_2 {
    public final jo.a_2<SubscriptionManager> hubServiceProvider;
    public final jo.a_2<ResourceProvider> resourcesProvider;
    public final jo.a_2<AppConfig> appConfigProvider;
    public final jo.a_2<ServiceCache> resourceLoaderProvider;

    public SearchViewModelFactory(
            jo.a_2<SubscriptionManager> hubServiceProvider,
            jo.a_2<ResourceProvider> resourcesProvider,
            jo.a_2<AppConfig> appConfigProvider,
            jo.a_2<ServiceCache> resourceLoaderProvider) {
        this.hubServiceProvider = hubServiceProvider;
        this.resourcesProvider = resourcesProvider;
        this.appConfigProvider = appConfigProvider;
        this.resourceLoaderProvider = resourceLoaderProvider;
    }

    @Override
    public final Object get() {
        return new PublicationViewModel(hubServiceProvider.get(),
                resourcesProvider.get(),
                appConfigProvider.get(),
                resourceLoaderProvider.get());
    }
}

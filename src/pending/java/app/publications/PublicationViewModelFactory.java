/*
 * Supplies a new PublicationsHubViewModel each time get() is called, taking one value from each of
 * its six providers and passing them in constructor order. The factory keeps no view model, so any
 * sharing is up to whoever calls get(). Because it implements the raw Provider type, get() returns
 * Object.
 */
package app.publications;

import app.books.BooksRepository;
import app.config.AppConfig;
import app.platform.context.ContextHolder;
import app.core.ResourceProvider;
import catalog2.BrazeRepository;
import app.state.AppState;

import javax.inject.Provider;

public final class PublicationViewModelFactory implements Provider {

    /**
     * Providers are kept rather than values, so nothing is resolved until get() runs.
     */
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<BooksRepository> servicesProvider;
    public final Provider<ResourceProvider> resourcesProvider;
    public final Provider<ContextHolder> downloadsProvider;
    public final Provider<BrazeRepository> statsProvider;
    public final Provider<AppState> dbProvider;

    public PublicationViewModelFactory(Provider<AppConfig> appConfigProvider, Provider<BooksRepository> servicesProvider, Provider<ResourceProvider> resourcesProvider, Provider<ContextHolder> downloadsProvider, Provider<BrazeRepository> statsProvider, Provider<AppState> dbProvider) {
        this.appConfigProvider = appConfigProvider;
        this.servicesProvider = servicesProvider;
        this.resourcesProvider = resourcesProvider;
        this.downloadsProvider = downloadsProvider;
        this.statsProvider = statsProvider;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        return new PublicationsHubViewModel(this.appConfigProvider.get(), this.servicesProvider.get(), this.resourcesProvider.get(), this.downloadsProvider.get(), this.statsProvider.get(), this.dbProvider.get());
    }
}

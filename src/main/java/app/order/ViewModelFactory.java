/*
 * Builds a new PublicationViewModel each time get is called, pulling one instance from each of ten
 * injected providers and passing them to its constructor. Each provider is tied to its constructor
 * argument by its generic type and position, not by the field's name.
 */
package app.order;

import analytics2.AnalyticsTracker;
import app.billing.BillingService;
import app.core.ReachabilityManager;
import app.core.ServiceCache;
import app.repository.IssueListRepository;
import app.repository.SubscriptionRepository;
import catalog.CatalogRepository;
import config.AppConfig;
import config.DataSource;
import hotspot.HotspotManager;

public final class ViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<HotspotManager> listProvider;
    public final javax.inject.Provider<CatalogRepository> dialogProvider;
    public final javax.inject.Provider<BillingService> storeProvider;
    public final javax.inject.Provider<DataSource> bookmarkProvider;
    public final javax.inject.Provider<ReachabilityManager> issuesProvider;
    public final javax.inject.Provider<SubscriptionRepository> catalogProvider;
    public final javax.inject.Provider<AppConfig> hotzoneProvider;
    public final javax.inject.Provider<ServiceCache> settingsProvider;
    public final javax.inject.Provider<AnalyticsTracker> adsProvider;
    public final javax.inject.Provider<IssueListRepository> accountProvider;

    /**
     * Parameters arrive in the same order as the view model's constructor: provider supplies
     * ReachabilityManager, provider2 ServiceCache, and so on up to provider10 for DataSource. Each
     * is stored in the field with the matching generic type.
     */
    public ViewModelFactory(javax.inject.Provider<ReachabilityManager> provider, javax.inject.Provider<ServiceCache> provider2, javax.inject.Provider<SubscriptionRepository> provider3, javax.inject.Provider<BillingService> provider4, javax.inject.Provider<IssueListRepository> provider5, javax.inject.Provider<CatalogRepository> provider6, javax.inject.Provider<HotspotManager> provider7, javax.inject.Provider<AnalyticsTracker> provider8, javax.inject.Provider<AppConfig> provider9, javax.inject.Provider<DataSource> provider10) {
        this.issuesProvider = provider;
        this.settingsProvider = provider2;
        this.catalogProvider = provider3;
        this.storeProvider = provider4;
        this.accountProvider = provider5;
        this.dialogProvider = provider6;
        this.listProvider = provider7;
        this.adsProvider = provider8;
        this.hotzoneProvider = provider9;
        this.bookmarkProvider = provider10;
    }

    @Override
    public final Object get() {
        // All ten dependencies are resolved before construction, in constructor order; whether
        // each call returns a shared or a fresh instance depends on how each provider is bound.
        Object obj = this.issuesProvider.get();
        Object obj2 = this.settingsProvider.get();
        Object obj3 = this.catalogProvider.get();
        Object obj4 = this.storeProvider.get();
        Object obj5 = this.accountProvider.get();
        Object obj6 = this.dialogProvider.get();
        Object obj7 = this.listProvider.get();
        Object obj8 = this.adsProvider.get();
        Object obj9 = this.hotzoneProvider.get();
        Object obj10 = this.bookmarkProvider.get();
        // Each cast matches the declared type of the provider it came from, so the casts hold as
        // long as the providers are wired with these types.
        return new PublicationViewModel((ReachabilityManager) obj, (ServiceCache) obj2, (SubscriptionRepository) obj3, (BillingService) obj4, (IssueListRepository) obj5, (CatalogRepository) obj6, (HotspotManager) obj7, (AnalyticsTracker) obj8, (AppConfig) obj9, (DataSource) obj10);
    }
}

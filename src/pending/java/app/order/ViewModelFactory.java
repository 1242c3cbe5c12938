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

/**
 * Builds a new PublicationViewModel on every get() call, calling get() on each provider each time.
 */
public final class ViewModelFactory implements jo.a_2 {
    public final jo.a_2<HotspotManager> listProvider;
    public final jo.a_2<CatalogRepository> dialogProvider;
    public final jo.a_2<BillingService> storeProvider;
    public final jo.a_2<DataSource> bookmarkProvider;
    public final jo.a_2<ReachabilityManager> issuesProvider;
    public final jo.a_2<SubscriptionRepository> catalogProvider;
    public final jo.a_2<AppConfig> hotzoneProvider;
    public final jo.a_2<ServiceCache> settingsProvider;
    public final jo.a_2<AnalyticsTracker> adsProvider;
    public final jo.a_2<IssueListRepository> accountProvider;

    /**
     * Each field holds the provider of its declared type. Parameter order follows the
     * PublicationViewModel constructor, not the field order or names.
     */
    public ViewModelFactory(jo.a_2<ReachabilityManager> provider, jo.a_2<ServiceCache> provider2, jo.a_2<SubscriptionRepository> provider3, jo.a_2<BillingService> provider4, jo.a_2<IssueListRepository> provider5, jo.a_2<CatalogRepository> provider6, jo.a_2<HotspotManager> provider7, jo.a_2<AnalyticsTracker> provider8, jo.a_2<AppConfig> provider9, jo.a_2<DataSource> provider10) {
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
        // Providers are read in constructor argument order. The casts rely on each provider
        // yielding its declared type.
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
        return new PublicationViewModel((ReachabilityManager) obj, (ServiceCache) obj2, (SubscriptionRepository) obj3, (BillingService) obj4, (IssueListRepository) obj5, (CatalogRepository) obj6, (HotspotManager) obj7, (AnalyticsTracker) obj8, (AppConfig) obj9, (DataSource) obj10);
    }
}

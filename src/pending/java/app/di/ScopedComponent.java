package app.di;

import com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfileStore;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProviderSwitch;

import analytics2.AnalyticsFactory;
import app.analytics.AnalyticsProviders;
import analytics2.AnalyticsTracker;
import app.api.AuthResult;
import app.api.AuthResultProvider;
import app.bindings.ImageModule;
import books.BooksViewModelFactory;
import app.cache.ServiceCacheProvider;
import app.config.ConfigModule;
import app.core.ClockTicker;
import app.core.ClockTickerProvider;
import app.core.PaymentService;
import app.core.ReachabilityManager;
import app.core.ReachabilityProviderFactory;
import app.core.RepositoryProviders;
import app.core.ServiceManager;
import app.core.StorageProviderFactory;
import app.data.AppConfig;
import app.data.CacheManager;
import app.data.CacheSource;
import app.data.DataSource;
import app.data.DataSourceFactory;
import app.data.DatabaseHelper;
import app.downloads.DownloadScheduler;
import hotspot.HotspotManager;
import hotspot.HotspotManagerFactory;
import app.info.GeneralAppInfo;
import app.issues.IssueLoader;
import app.layout.LayoutCache;
import app.layout.LayoutCacheProvider;
import app.layout.LayoutLoader;
import app.layout.LayoutRenderer;
import app.layout.LayoutRendererProvider;
import app.books.RequestBuilder;
import app.library.RequestBuilderProvider;
import app.books.ServiceCacheManager;
import app.license.LicenseFactory;
import app.media.MediaQueue;
import app.media.MediaStore;
import app.media.MediaStoreProvider;
import app.newspapers.CatalogRepository;
import app.newspapers.IssueSource;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import app.newspapers.NewspaperFilterProvider;
import app.newspapers.NewspaperSorter;
import app.newspapers.NewspaperSorterProvider;
import app.offline.OfflineIndex;
import app.offline.OfflineIndexProvider;
import app.offline.OfflineQueue;
import app.offline.OfflineQueueProvider;
import app.offline.OfflineSettings;
import app.offline.OfflineSettingsProvider;
import app.offline.OfflineStore;
import app.offline.OfflineStoreProvider;
import app.providers.AuthProviderFactory;
import app.providers.AuthStatus;
import app.reader.ReaderController;
import app.catalog.CatalogProvider;
import app.service.PageCatalog;
import app.service.ServiceFactory;
import app.session.LoginStore;
import app.session.SessionStore;
import app.callbacks.ManagerFactory;
import app.callbacks.SubscriptionManager;
import app.subscription.cache.CachePolicy;
import app.subscription.cache.CachePolicyProvider;
import cache.SubscriptionCache;
import cache.SubscriptionCacheProvider;
import app.repository.SubscriptionRepository;
import app.subscription.repository.SubscriptionSource;
import app.subscription.repository.SubscriptionSourceFactory;
import app.subscription.store.SubscriptionStorage;
import app.subscription.store.SubscriptionStore;
import app.sync.SyncManager;
import app.transfer.TransferManager;
import app.zones.ZoneManager;
import app.zones.ZoneRepository;
import app.zones.ZoneRepositoryProvider;

/**
 * A second graph built from the same kinds of modules. It repeats many AppComponent2 bindings but
 * constructs its own provider objects, so those bindings do not share providers with
 * AppComponent2.
 */
public final class ScopedComponent {
    public final EndpointPair endpointPair;

    public final ContextModule contextModule;

    public final PageControllerModule pageControllerModule;

    public final ImageModule imageModule;

    public CoreProvidersFactory coreProviders;

    public javax.inject.Provider<SessionStore> sessionStoreProvider;

    public javax.inject.Provider<AppConfig> appConfigProvider;

    public javax.inject.Provider<DatabaseHelper> databaseHelperProvider;

    public javax.inject.Provider<DataSource> dataSourceProvider;

    public javax.inject.Provider<PaymentService> paymentServiceProvider;

    public javax.inject.Provider<SubscriptionCache> subscriptionCacheProvider;

    public javax.inject.Provider<ServiceManager> serviceManagerProvider;

    public javax.inject.Provider<ServiceCacheManager> serviceCacheManagerProvider;

    public javax.inject.Provider<SubscriptionManager> subscriptionManagerProvider;

    public javax.inject.Provider<AuthResult> authResultProvider;

    public javax.inject.Provider<ReachabilityManager> reachabilityManagerProvider;

    public AuthResultProvider authStatusFactory;

    public javax.inject.Provider<AuthStatus> authStatusProvider;

    public javax.inject.Provider<ClockTicker> clockTickerProvider;

    public javax.inject.Provider<CacheSource> cacheSourceProvider;

    public javax.inject.Provider<HotspotManager> hotspotManagerProvider;

    public AnalyticsFactory connectivityMonitor;

    public RequestBuilderProvider requestBuilderFactory;

    public dagger.internal.SetFactory multiset;

    public javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    public javax.inject.Provider<ZoneRepository> zoneRepositoryProvider;

    public javax.inject.Provider<ZoneManager> zoneManagerProvider;

    public javax.inject.Provider<DownloadScheduler> downloadSchedulerProvider;

    public javax.inject.Provider<LayoutCache> layoutCacheProvider;

    public javax.inject.Provider<LayoutLoader> layoutLoaderProvider;

    public javax.inject.Provider<LayoutRenderer> layoutRendererProvider;

    public javax.inject.Provider<IssueLoader> issueLoaderProvider;

    public javax.inject.Provider<SyncManager> syncManagerProvider;

    public javax.inject.Provider<NewspaperFilter> newspaperFilterProvider;

    public javax.inject.Provider<NewspaperSorter> newspaperSorterProvider;

    public ServiceFactory serviceFactory;

    public javax.inject.Provider<PageCatalog> pageCatalogProvider;

    public javax.inject.Provider<IssueSource> issueSourceProvider;

    public javax.inject.Provider<CatalogRepository> catalogRepositoryProvider;

    public javax.inject.Provider<ReaderController> readerControllerProvider;

    public javax.inject.Provider<MediaStore> mediaStoreProvider;

    public javax.inject.Provider<MediaQueue> mediaQueueProvider;

    public javax.inject.Provider<CustomProfileStore> customProfileStoreProvider;

    public ContextProviderFactory contextProviderFactory;

    public javax.inject.Provider<TransferManager> transferManagerProvider;

    public javax.inject.Provider<GeneralAppInfo> generalAppInfoProvider;

    public javax.inject.Provider<LoginStore> loginStoreProvider;

    public javax.inject.Provider<SubscriptionStorage> subscriptionStorageProvider;

    public javax.inject.Provider<CachePolicy> cachePolicyProvider;

    public javax.inject.Provider<OfflineIndex> offlineIndexProvider;

    public javax.inject.Provider<OfflineQueue> offlineQueueProvider;

    public javax.inject.Provider<OfflineSettings> offlineSettingsProvider;

    public javax.inject.Provider<SubscriptionSource> subscriptionSourceProvider;

    public javax.inject.Provider<RequestBuilder> requestBuilderProvider;

    public javax.inject.Provider<CacheManager> cacheManagerProvider;

    public ProviderFactory2 navigationControllerProvider;

    public LicenseFactory licenseFactory;

    public javax.inject.Provider<SubscriptionStore> subscriptionStoreProvider;

    public ConfigModule configModule;

    public javax.inject.Provider<OfflineStore> offlineStoreProvider;

    public javax.inject.Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    /**
     * imageModule and imageModule2 have the same type. imageModule is stored and feeds
     * configModule; imageModule2 feeds only downloadSchedulerProvider. Swapping them compiles and
     * quietly changes both bindings.
     */
    public ScopedComponent(ContextModule contextModule, ImageModule imageModule,
                           PageControllerModule pageControllerModule, EndpointPair endpointPair,
                           ImageModule imageModule2) {
        this.endpointPair = endpointPair;
        this.contextModule = contextModule;
        this.pageControllerModule = pageControllerModule;
        this.imageModule = imageModule;
        // Created first because nearly every later provider reads coreProviders.
        this.coreProviders = CoreProvidersFactory.create(contextModule);
        this.sessionStoreProvider = dagger.internal.DoubleCheck.provider(SessionStoreProvider.create(contextModule, this.coreProviders));
        this.appConfigProvider = dagger.internal.DoubleCheck.provider(AnalyticsProviders.createAppConfig(this.coreProviders));
        this.databaseHelperProvider = dagger.internal.DoubleCheck.provider(CatalogProvider.ofContext(this.coreProviders));
        // Needs appConfigProvider and databaseHelperProvider from the two lines above.
        this.dataSourceProvider = dagger.internal.DoubleCheck.provider(DataSourceFactory.create(this.coreProviders, this.appConfigProvider, this.databaseHelperProvider));
        this.paymentServiceProvider = dagger.internal.DoubleCheck.provider(StorageProviderFactory.createPaymentService(this.coreProviders, this.dataSourceProvider, this.databaseHelperProvider, this.appConfigProvider));
        this.subscriptionCacheProvider = dagger.internal.DoubleCheck.provider(SubscriptionCacheProvider.Holder.INSTANCE);
        // Here ServiceManager is assembled from the payment service, database helper, config and
        // subscription cache, not read from AppDependencies as in AppComponent2. The payment
        // service and cache providers must therefore precede this line.
        this.serviceManagerProvider = dagger.internal.DoubleCheck.provider(RepositoryProviders.createServiceManager(this.coreProviders, this.paymentServiceProvider, this.databaseHelperProvider, this.appConfigProvider, this.subscriptionCacheProvider));
        this.serviceCacheManagerProvider = dagger.internal.DoubleCheck.provider(new ServiceCacheProvider(contextModule, this.coreProviders, this.serviceManagerProvider));
        this.subscriptionManagerProvider = dagger.internal.DoubleCheck.provider(ManagerFactory.create(this.coreProviders, this.serviceCacheManagerProvider));
        this.authResultProvider = dagger.internal.DoubleCheck.provider(AuthProviderFactory.forAuthResult(this.appConfigProvider));
        // Uses authResultProvider from the line above together with serviceManagerProvider.
        this.reachabilityManagerProvider = dagger.internal.DoubleCheck.provider(ReachabilityProviderFactory.createReachability(this.authResultProvider, this.serviceManagerProvider));
        // authStatusProvider on the next line wraps this factory, so the factory must exist first.
        this.authStatusFactory = new AuthResultProvider(this.reachabilityManagerProvider, 0);
        this.authStatusProvider = dagger.internal.DoubleCheck.provider(new AuthProviderFactory(this.authStatusFactory, 0));
        this.clockTickerProvider = dagger.internal.DoubleCheck.provider(ClockTickerProvider.Holder.INSTANCE);
        this.cacheSourceProvider = dagger.internal.DoubleCheck.provider(ManagerFactory.createCacheSource(this.coreProviders, this.serviceManagerProvider));
        // Takes reachabilityManagerProvider, dataSourceProvider, clockTickerProvider and
        // cacheSourceProvider, all assigned earlier.
        this.hotspotManagerProvider = dagger.internal.DoubleCheck.provider(HotspotManagerFactory.create(this.coreProviders, this.reachabilityManagerProvider, this.appConfigProvider, this.dataSourceProvider, this.clockTickerProvider, this.cacheSourceProvider));
        this.connectivityMonitor = AnalyticsFactory.ofHotspotManager(this.hotspotManagerProvider);
        // Depends on connectivityMonitor built from hotspotManagerProvider on the previous line.
        this.requestBuilderFactory = RequestBuilderProvider.create(contextModule, this.connectivityMonitor);
        Object setSize = dagger.internal.SetFactory.empty();
        // The set receives exactly one element, requestBuilderFactory. analyticsTrackerProvider is
        // built from the finished set, so it must follow.
        dagger.internal.SetFactory.Builder setBuilder = dagger.internal.SetFactory.builder(1, 0);
        setBuilder.addProvider(this.requestBuilderFactory);
        this.multiset = setBuilder.build();
        this.analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(AnalyticsProviders.createAnalyticsTracker(this.multiset));
        this.zoneRepositoryProvider = dagger.internal.DoubleCheck.provider(new ZoneRepositoryProvider(this.appConfigProvider, this.dataSourceProvider, this.analyticsTrackerProvider));
        // Needs zoneRepositoryProvider from the previous line, which in turn needs
        // analyticsTrackerProvider.
        this.zoneManagerProvider = dagger.internal.DoubleCheck.provider(new StorageProviderFactory(this.reachabilityManagerProvider, this.hotspotManagerProvider, this.appConfigProvider, this.zoneRepositoryProvider, 3));
        this.downloadSchedulerProvider = dagger.internal.DoubleCheck.provider(new SessionStoreProvider(imageModule2, this.coreProviders, 0));
        this.layoutCacheProvider = dagger.internal.DoubleCheck.provider(LayoutCacheProvider.Holder.INSTANCE);
        this.layoutLoaderProvider = dagger.internal.DoubleCheck.provider(new CatalogProvider(this.serviceManagerProvider, 2));
        this.layoutRendererProvider = dagger.internal.DoubleCheck.provider(LayoutRendererProvider.Holder.INSTANCE);
        this.issueLoaderProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.forIssues(this.serviceManagerProvider));
        this.syncManagerProvider = dagger.internal.DoubleCheck.provider(new DataSourceFactory(this.coreProviders, this.databaseHelperProvider, this.serviceManagerProvider, 1));
        this.newspaperFilterProvider = dagger.internal.DoubleCheck.provider(NewspaperFilterProvider.Holder.INSTANCE);
        this.newspaperSorterProvider = dagger.internal.DoubleCheck.provider(NewspaperSorterProvider.Holder.INSTANCE);
        this.serviceFactory = ServiceFactory.forContext(this.coreProviders);
        this.pageCatalogProvider = dagger.internal.DoubleCheck.provider(CatalogProvider.ofStorage(this.serviceFactory));
        this.issueSourceProvider = dagger.internal.DoubleCheck.provider(AuthProviderFactory.forIssueSource(this.paymentServiceProvider));
        // Needs pageCatalogProvider and issueSourceProvider from the two lines above.
        this.catalogRepositoryProvider = dagger.internal.DoubleCheck.provider(StorageProviderFactory.createCatalogRepository(this.serviceManagerProvider, this.pageCatalogProvider, this.appConfigProvider, this.issueSourceProvider));
        this.readerControllerProvider = dagger.internal.DoubleCheck.provider(new SessionStateProvider(contextModule, this.paymentServiceProvider, 3));
        this.mediaStoreProvider = dagger.internal.DoubleCheck.provider(MediaStoreProvider.Holder.INSTANCE);
        this.mediaQueueProvider = dagger.internal.DoubleCheck.provider(new PairedProviderFactory(contextModule, this.mediaStoreProvider, 1));
        this.customProfileStoreProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(this.coreProviders, 0));
        this.contextProviderFactory = new ContextProviderFactory(contextModule, 0);
        this.transferManagerProvider = dagger.internal.DoubleCheck.provider(new StorageProviderFactory(this.dataSourceProvider, this.databaseHelperProvider, this.serviceManagerProvider, this.contextProviderFactory, 1));
        this.generalAppInfoProvider = dagger.internal.DoubleCheck.provider(ServiceContextProvider.createAppInfo(contextModule));
        // Requires generalAppInfoProvider, set just above, and sessionStoreProvider from the start
        // of the constructor.
        this.loginStoreProvider = dagger.internal.DoubleCheck.provider(new TokenStore(contextModule, this.coreProviders, this.generalAppInfoProvider, this.sessionStoreProvider));
        // Depends on loginStoreProvider from the previous line.
        this.subscriptionStorageProvider = dagger.internal.DoubleCheck.provider(ReachabilityProviderFactory.createStoreProvider(this.loginStoreProvider, this.generalAppInfoProvider));
        this.cachePolicyProvider = dagger.internal.DoubleCheck.provider(CachePolicyProvider.Holder.INSTANCE);
        this.offlineIndexProvider = dagger.internal.DoubleCheck.provider(OfflineIndexProvider.Holder.INSTANCE);
        this.offlineQueueProvider = dagger.internal.DoubleCheck.provider(OfflineQueueProvider.Holder.INSTANCE);
        this.offlineSettingsProvider = dagger.internal.DoubleCheck.provider(OfflineSettingsProvider.Holder.INSTANCE);
        // Takes subscriptionStorageProvider and the four single-instance providers above it; all
        // five must already be set.
        this.subscriptionSourceProvider = dagger.internal.DoubleCheck.provider(SubscriptionSourceFactory.create(this.subscriptionStorageProvider, this.cachePolicyProvider, this.offlineIndexProvider, this.offlineQueueProvider, this.offlineSettingsProvider));
        this.requestBuilderProvider = dagger.internal.DoubleCheck.provider(new RequestBuilderProvider(this.coreProviders, this.serviceManagerProvider));
        this.cacheManagerProvider = dagger.internal.DoubleCheck.provider(new BooksViewModelFactory(this.coreProviders, this.appConfigProvider, this.cacheSourceProvider, 1));
        // Id 0 calls provideNavigationController() on get(). It throws if
        // pageControllerModule.navigationController is still null at that time.
        this.navigationControllerProvider = new ProviderFactory2(pageControllerModule, 0);
        // Built after navigationControllerProvider and issueLoaderProvider, both of which it
        // reads.
        this.licenseFactory = new LicenseFactory(this.appConfigProvider, this.navigationControllerProvider, this.issueLoaderProvider, 0);
        this.subscriptionStoreProvider = dagger.internal.DoubleCheck.provider(AnalyticsProviders.createSubscriptionStore(this.loginStoreProvider));
        this.configModule = ConfigModule.provideConfigSource(imageModule, this.serviceManagerProvider);
        this.offlineStoreProvider = dagger.internal.DoubleCheck.provider(OfflineStoreProvider.Holder.INSTANCE);
        // Assigned last because it combines subscriptionStoreProvider, subscriptionCacheProvider,
        // configModule, offlineStoreProvider and appConfigProvider.
        this.subscriptionRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryProviders.createSubscriptionRepository(this.subscriptionStoreProvider, this.subscriptionCacheProvider, this.configModule, this.offlineStoreProvider, this.appConfigProvider));
    }
}

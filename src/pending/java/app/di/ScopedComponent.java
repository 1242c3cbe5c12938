/*
 * Builds a second provider graph from a ContextModule, two ImageModule arguments and a
 * PageControllerModule, assigning each provider in dependency order inside the constructor. Unlike
 * AppComponent2, it derives the ServiceManager itself: RepositoryProviders.createServiceManager
 * combines the payment service, database helper, AppConfig and subscription cache providers. That
 * provider then feeds the reachability, caching, layout, issue, sync, catalog, transfer, request
 * builder and config providers. It builds no class-keyed map; its one set holds the request
 * builder factory that the analytics tracker is built from.
 */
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
import app.newspapers.NewspaperFilter;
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

public final class ScopedComponent {
    public final EndpointPair endpointPair;

    /**
     * Source of coreProviders, and also passed directly to the service cache, request builder,
     * reader controller, media queue, context provider, app info and login store factories.
     */
    public final ContextModule contextModule;

    /**
     * Read only through navigationControllerProvider, so its navigationController field only has
     * to be set before that provider's get() runs.
     */
    public final PageControllerModule pageControllerModule;

    /**
     * The first ImageModule argument, used for configModule. The second one goes only to
     * downloadSchedulerProvider.
     */
    public final ImageModule imageModule;

    /**
     * Root provider built from contextModule. Many later providers take it directly or through
     * providers built from it.
     */
    public CoreProvidersFactory coreProviders;

    public jo.a_2<SessionStore> sessionStoreProvider;

    public jo.a_2<AppConfig> appConfigProvider;

    public jo.a_2<DatabaseHelper> databaseHelperProvider;

    public jo.a_2<DataSource> dataSourceProvider;

    public jo.a_2<PaymentService> paymentServiceProvider;

    public jo.a_2<SubscriptionCache> subscriptionCacheProvider;

    /**
     * Shared by ten later providers, and its own inputs are all assigned on the lines above its
     * assignment.
     */
    public jo.a_2<ServiceManager> serviceManagerProvider;

    public jo.a_2<ServiceCacheManager> serviceCacheManagerProvider;

    public jo.a_2<SubscriptionManager> subscriptionManagerProvider;

    public jo.a_2<AuthResult> authResultProvider;

    public jo.a_2<ReachabilityManager> reachabilityManagerProvider;

    /**
     * Plain AuthResultProvider over reachability, kept in a field because authStatusProvider is
     * built from it.
     */
    public AuthResultProvider authStatusFactory;

    public jo.a_2<AuthStatus> authStatusProvider;

    public jo.a_2<ClockTicker> clockTickerProvider;

    public jo.a_2<CacheSource> cacheSourceProvider;

    public jo.a_2<HotspotManager> hotspotManagerProvider;

    /**
     * Holds the AnalyticsFactory made from hotspotManagerProvider; requestBuilderFactory is
     * created from it.
     */
    public AnalyticsFactory connectivityMonitor;

    public RequestBuilderProvider requestBuilderFactory;

    /**
     * Holds requestBuilderFactory as its one entry; analyticsTrackerProvider is built from it.
     */
    public wm.d_2 multiset;

    public jo.a_2<AnalyticsTracker> analyticsTrackerProvider;

    public jo.a_2<ZoneRepository> zoneRepositoryProvider;

    public jo.a_2<ZoneManager> zoneManagerProvider;

    public jo.a_2<DownloadScheduler> downloadSchedulerProvider;

    public jo.a_2<LayoutCache> layoutCacheProvider;

    public jo.a_2<LayoutLoader> layoutLoaderProvider;

    public jo.a_2<LayoutRenderer> layoutRendererProvider;

    public jo.a_2<IssueLoader> issueLoaderProvider;

    public jo.a_2<SyncManager> syncManagerProvider;

    public jo.a_2<NewspaperFilter> newspaperFilterProvider;

    public jo.a_2<NewspaperSorter> newspaperSorterProvider;

    public ServiceFactory serviceFactory;

    public jo.a_2<PageCatalog> pageCatalogProvider;

    public jo.a_2<IssueSource> issueSourceProvider;

    public jo.a_2<CatalogRepository> catalogRepositoryProvider;

    public jo.a_2<ReaderController> readerControllerProvider;

    public jo.a_2<MediaStore> mediaStoreProvider;

    public jo.a_2<MediaQueue> mediaQueueProvider;

    public jo.a_2<CustomProfileStore> customProfileStoreProvider;

    public ContextProviderFactory contextProviderFactory;

    public jo.a_2<TransferManager> transferManagerProvider;

    public jo.a_2<GeneralAppInfo> generalAppInfoProvider;

    public jo.a_2<LoginStore> loginStoreProvider;

    public jo.a_2<SubscriptionStorage> subscriptionStorageProvider;

    public jo.a_2<CachePolicy> cachePolicyProvider;

    public jo.a_2<OfflineIndex> offlineIndexProvider;

    public jo.a_2<OfflineQueue> offlineQueueProvider;

    public jo.a_2<OfflineSettings> offlineSettingsProvider;

    public jo.a_2<SubscriptionSource> subscriptionSourceProvider;

    public jo.a_2<RequestBuilder> requestBuilderProvider;

    public jo.a_2<CacheManager> cacheManagerProvider;

    /**
     * ProviderFactory2 id 0 over pageControllerModule, the same binding AppComponent2 uses for its
     * pageFactory.
     */
    public ProviderFactory2 navigationControllerProvider;

    public LicenseFactory licenseFactory;

    public jo.a_2<SubscriptionStore> subscriptionStoreProvider;

    /**
     * Config source made from the first ImageModule and serviceManagerProvider, and consumed only
     * by subscriptionRepositoryProvider.
     */
    public ConfigModule configModule;

    public jo.a_2<OfflineStore> offlineStoreProvider;

    public jo.a_2<SubscriptionRepository> subscriptionRepositoryProvider;

    /**
     * imageModule and imageModule2 share a type but have different roles: the first is stored and
     * used for configModule, the second only for downloadSchedulerProvider. Swapping the arguments
     * therefore changes both bindings. Each statement reads fields assigned earlier, and a field
     * read before its assignment is still null, so the order below follows the dependency chain.
     */
    public ScopedComponent(ContextModule contextModule, ImageModule imageModule,
                           PageControllerModule pageControllerModule, EndpointPair endpointPair,
                           ImageModule imageModule2) {
        this.endpointPair = endpointPair;
        this.contextModule = contextModule;
        this.pageControllerModule = pageControllerModule;
        this.imageModule = imageModule;
        // Created first because the next three lines all take it.
        this.coreProviders = CoreProvidersFactory.create(contextModule);
        this.sessionStoreProvider = wm.b_2.b(SessionStoreProvider.create(contextModule, this.coreProviders));
        this.appConfigProvider = wm.b_2.b(AnalyticsProviders.createAppConfig(this.coreProviders));
        this.databaseHelperProvider = wm.b_2.b(CatalogProvider.ofContext(this.coreProviders));
        // Needs AppConfig and DatabaseHelper from the two lines above, and the payment service on
        // the next line needs all three.
        this.dataSourceProvider = wm.b_2.b(DataSourceFactory.create(this.coreProviders, this.appConfigProvider, this.databaseHelperProvider));
        this.paymentServiceProvider = wm.b_2.b(StorageProviderFactory.createPaymentService(this.coreProviders, this.dataSourceProvider, this.databaseHelperProvider, this.appConfigProvider));
        // Must come before serviceManagerProvider, because createServiceManager takes it as its
        // last argument. It is reused by subscriptionRepositoryProvider at the end.
        this.subscriptionCacheProvider = wm.b_2.b(SubscriptionCacheProvider.Holder.INSTANCE);
        this.serviceManagerProvider = wm.b_2.b(RepositoryProviders.createServiceManager(this.coreProviders, this.paymentServiceProvider, this.databaseHelperProvider, this.appConfigProvider, this.subscriptionCacheProvider));
        this.serviceCacheManagerProvider = wm.b_2.b(new ServiceCacheProvider(contextModule, this.coreProviders, this.serviceManagerProvider));
        this.subscriptionManagerProvider = wm.b_2.b(ManagerFactory.createPrimary(this.coreProviders, this.serviceCacheManagerProvider));
        this.authResultProvider = wm.b_2.b(AuthProviderFactory.forAuthResult(this.appConfigProvider));
        // Combines the AuthResult provider from the line above with the service manager. Both the
        // auth status chain and the hotspot manager are built on it.
        this.reachabilityManagerProvider = wm.b_2.b(ReachabilityProviderFactory.createReachability(this.authResultProvider, this.serviceManagerProvider));
        this.authStatusFactory = new AuthResultProvider(this.reachabilityManagerProvider, 0);
        this.authStatusProvider = wm.b_2.b(new AuthProviderFactory(this.authStatusFactory, 0));
        this.clockTickerProvider = wm.b_2.b(ClockTickerProvider.Holder.INSTANCE);
        this.cacheSourceProvider = wm.b_2.b(ManagerFactory.createCacheSource(this.coreProviders, this.serviceManagerProvider));
        // Needs six providers, including clockTickerProvider and cacheSourceProvider, which are
        // assigned just above.
        this.hotspotManagerProvider = wm.b_2.b(HotspotManagerFactory.create(this.coreProviders, this.reachabilityManagerProvider, this.appConfigProvider, this.dataSourceProvider, this.clockTickerProvider, this.cacheSourceProvider));
        this.connectivityMonitor = AnalyticsFactory.ofHotspotManager(this.hotspotManagerProvider);
        this.requestBuilderFactory = RequestBuilderProvider.create(contextModule, this.connectivityMonitor);
        int setSize = wm.d_2.c;
        // The builder receives requestBuilderFactory, so that factory must be assigned above
        // before the set is built.
        wm.d_2.b_2 setBuilder = new wm.d_2.b_2<>();
        setBuilder.b.add(this.requestBuilderFactory);
        this.multiset = setBuilder.a();
        // The analytics tracker comes from the set, and the zone repository below takes the
        // tracker, so these steps keep this order.
        this.analyticsTrackerProvider = wm.b_2.b(AnalyticsProviders.createAnalyticsTracker(this.multiset));
        this.zoneRepositoryProvider = wm.b_2.b(new ZoneRepositoryProvider(this.appConfigProvider, this.dataSourceProvider, this.analyticsTrackerProvider));
        // A StorageProviderFactory with 3 as its last argument, over the reachability, hotspot,
        // AppConfig and zone repository providers. transferManagerProvider below uses the same
        // class with 1 and different inputs.
        this.zoneManagerProvider = wm.b_2.b(new StorageProviderFactory(this.reachabilityManagerProvider, this.hotspotManagerProvider, this.appConfigProvider, this.zoneRepositoryProvider, 3));
        // The only place imageModule2 is passed on.
        this.downloadSchedulerProvider = wm.b_2.b(new SessionStoreProvider(imageModule2, this.coreProviders, 0));
        this.layoutCacheProvider = wm.b_2.b(LayoutCacheProvider.Holder.INSTANCE);
        this.layoutLoaderProvider = wm.b_2.b(new CatalogProvider(this.serviceManagerProvider, 2));
        this.layoutRendererProvider = wm.b_2.b(LayoutRendererProvider.Holder.INSTANCE);
        this.issueLoaderProvider = wm.b_2.b(ServiceFactory.forIssues(this.serviceManagerProvider));
        // A DataSourceFactory instance with 1 as its last argument, not the static create used for
        // dataSourceProvider.
        this.syncManagerProvider = wm.b_2.b(new DataSourceFactory(this.coreProviders, this.databaseHelperProvider, this.serviceManagerProvider, 1));
        this.newspaperFilterProvider = wm.b_2.b(NewspaperFilterProvider.Holder.INSTANCE);
        this.newspaperSorterProvider = wm.b_2.b(NewspaperSorterProvider.Holder.INSTANCE);
        // Must be set before pageCatalogProvider captures it on the next line.
        this.serviceFactory = ServiceFactory.forContext(this.coreProviders);
        this.pageCatalogProvider = wm.b_2.b(CatalogProvider.ofStorage(this.serviceFactory));
        // The issue source comes from the payment service. The catalog repository then combines it
        // with the service manager, page catalog and AppConfig providers.
        this.issueSourceProvider = wm.b_2.b(AuthProviderFactory.forIssueSource(this.paymentServiceProvider));
        this.catalogRepositoryProvider = wm.b_2.b(StorageProviderFactory.createCatalogRepository(this.serviceManagerProvider, this.pageCatalogProvider, this.appConfigProvider, this.issueSourceProvider));
        this.readerControllerProvider = wm.b_2.b(new SessionStateProvider(contextModule, this.paymentServiceProvider, 3));
        this.mediaStoreProvider = wm.b_2.b(MediaStoreProvider.Holder.INSTANCE);
        this.mediaQueueProvider = wm.b_2.b(new PairedProviderFactory(contextModule, this.mediaStoreProvider, 1));
        // A ProviderSwitch over coreProviders with 0, used here as the CustomProfileStore
        // provider. AppComponent2 uses the same class with other values for its view-model
        // bindings.
        this.customProfileStoreProvider = wm.b_2.b(new ProviderSwitch(this.coreProviders, 0));
        // Kept as a plain field and passed into transferManagerProvider on the next line.
        this.contextProviderFactory = new ContextProviderFactory(contextModule, 0);
        this.transferManagerProvider = wm.b_2.b(new StorageProviderFactory(this.dataSourceProvider, this.databaseHelperProvider, this.serviceManagerProvider, this.contextProviderFactory, 1));
        this.generalAppInfoProvider = wm.b_2.b(ServiceContextProvider.createAppInfo(contextModule));
        // Reads generalAppInfoProvider and sessionStoreProvider, the latter assigned near the top
        // of the constructor. Both the subscription storage and the subscription store are built
        // from it.
        this.loginStoreProvider = wm.b_2.b(new TokenStore(contextModule, this.coreProviders, this.generalAppInfoProvider, this.sessionStoreProvider));
        this.subscriptionStorageProvider = wm.b_2.b(ReachabilityProviderFactory.createStoreProvider(this.loginStoreProvider, this.generalAppInfoProvider));
        this.cachePolicyProvider = wm.b_2.b(CachePolicyProvider.Holder.INSTANCE);
        this.offlineIndexProvider = wm.b_2.b(OfflineIndexProvider.Holder.INSTANCE);
        this.offlineQueueProvider = wm.b_2.b(OfflineQueueProvider.Holder.INSTANCE);
        this.offlineSettingsProvider = wm.b_2.b(OfflineSettingsProvider.Holder.INSTANCE);
        // Needs the subscription storage plus the four holder-backed providers assigned just above
        // it.
        this.subscriptionSourceProvider = wm.b_2.b(SubscriptionSourceFactory.create(this.subscriptionStorageProvider, this.cachePolicyProvider, this.offlineIndexProvider, this.offlineQueueProvider, this.offlineSettingsProvider));
        this.requestBuilderProvider = wm.b_2.b(new RequestBuilderProvider(this.coreProviders, this.serviceManagerProvider));
        // A BooksViewModelFactory instance with 1 as its last argument serves as the CacheManager
        // provider here.
        this.cacheManagerProvider = wm.b_2.b(new BooksViewModelFactory(this.coreProviders, this.appConfigProvider, this.cacheSourceProvider, 1));
        this.navigationControllerProvider = new ProviderFactory2(pageControllerModule, 0);
        // Same inputs in the same order as AppComponent2's licenseFactory: the AppConfig,
        // navigation controller and issue loader providers.
        this.licenseFactory = new LicenseFactory(this.appConfigProvider, this.navigationControllerProvider, this.issueLoaderProvider, 0);
        this.subscriptionStoreProvider = wm.b_2.b(AnalyticsProviders.createSubscriptionStore(this.loginStoreProvider));
        // Must be assigned before the subscription repository on the last line reads it.
        this.configModule = ConfigModule.provideConfigSource(imageModule, this.serviceManagerProvider);
        this.offlineStoreProvider = wm.b_2.b(OfflineStoreProvider.Holder.INSTANCE);
        // Comes last because it needs subscriptionStoreProvider, subscriptionCacheProvider,
        // configModule, offlineStoreProvider and appConfigProvider. AppComponent2 passes the
        // matching providers in the same order.
        this.subscriptionRepositoryProvider = wm.b_2.b(RepositoryProviders.createSubscriptionRepository(this.subscriptionStoreProvider, this.subscriptionCacheProvider, this.configModule, this.offlineStoreProvider, this.appConfigProvider));
    }
}

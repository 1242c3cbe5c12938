/*
 * Builds the application's dependency graph in its constructor by wrapping module objects and
 * AppDependencies into providers, each one taking providers assigned earlier in the same
 * constructor. It then gathers seventeen bindings, which mix those providers with shared
 * Holder.INSTANCE objects, into a map keyed by class. The ServiceManager enters through
 * ServiceManagerProvider id 1, which reads AppDependencies.serviceManager on every get(), so every
 * provider built from serviceProvider depends on that field. provideLoader, the one AppComponent
 * method shown, pairs a BooksRepository from this graph with the ServiceManager read straight from
 * AppDependencies.
 */
package app.di;

import com.appboy.Appboy;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProviderSwitch;

import java.util.Objects;

import app.about.AboutViewModel;
import app.account.ProviderFactory;
import analytics2.AnalyticsFactory;
import app.analytics.AnalyticsProviders;
import app.api.AuthResult;
import app.bindings.ImageModule;
import app.bindings.ThumbnailBinder;
import app.books.BookMapper;
import app.core2.BookRepository;
import app.core2.ServiceContext;
import app.core2.SessionState;
import books.BooksViewModel;
import books.BooksViewModelFactory;
import app.util2.FeatureFlags;
import app.cache.ServiceCacheProvider;
import catalog2.BrazeRepository;
import app.catalog.SearchViewModel;
import app.config.ConfigModule;
import app.context.AndroidContext;
import app.core.ClockTicker;
import app.core.ClockTickerProvider;
import app.core.PaymentService;
import app.core.ReachabilityManager;
import app.core.ReachabilityProviderFactory;
import app.core.RepositoryProviders;
import app.core.ServiceManager;
import app.core.SortSpinnerAdapter;
import app.core.StorageProviderFactory;
import app.data.AppConfig;
import app.data.CacheSource;
import app.data.DataSource;
import app.data.DataSourceFactory;
import app.data.DatabaseHelper;
import app.editions.EditionsViewModel;
import app.platform.context.ContextHolder;
import app.feature.FeatureModule;
import hotspot.HotspotManager;
import hotspot.HotspotManagerFactory;
import app.publications.HubViewModel;
import app.info.GeneralAppInfo;
import app.issues.IssueLoader;
import app.books.BooksRepository;
import app.books.ServiceCacheManager;
import app.license.LicenseFactory;
import reader.open.BookLicenseManager;
import app.newspapers.CatalogRepository;
import app.newspapers.IssueSource;
import app.notifications.NotificationHandler;
import app.notifications.NotificationProvider;
import app.observer.ObserverViewModel;
import app.observer.ObserverViewModelProvider;
import app.offline.OfflineStore;
import app.offline.OfflineStoreProvider;
import app.payment.PaymentProvider;
import app.payment.PaymentViewModel;
import app.profile.ProfileHelper;
import app.providers.AuthProviderFactory;
import app.order.ContentViewModel;
import app.publications.PublicationThumbnailRequest;
import app.publications.PublicationViewModel;
import app.publications.PublicationsHubViewModel;
import app.publications.SearchViewModel2;
import app.publications.SearchViewModelFactory;
import app.publications.SortOption;
import app.publications.SwitchingProvider;
import app.publications.TryAgainCallback;
import app.publications.UserSession;
import app.search.SearchFilterViewModel;
import app.catalog.CatalogProvider;
import app.service.PageCatalog;
import app.service.ServiceFactory;
import app.session.LoginStore;
import app.session.SessionStore;
import app.callbacks.ManagerFactory;
import app.callbacks.SubscriptionManager;
import cache.SubscriptionCache;
import cache.SubscriptionCacheProvider;
import app.repository.SubscriptionRepository;
import app.subscription.store.SubscriptionStore;
import app.theme.ThemeProvider;
import app.theme.ThemeViewModel;
import app.time.Clocks;
import app.viewmodel.MainViewModel;
import app.order.ViewModelFactory;

public final class AppComponent2 implements AppComponent {
    /**
     * Holds the EndpointPair argument, while the AppDependencies argument goes to
     * moduleDependencies.
     */
    public final EndpointPair appDependencies;

    /**
     * Read by provideLoader for the ServiceManager. The constructor also hands this same object to
     * several provider factories.
     */
    public final AppDependencies moduleDependencies;

    /**
     * Holds the first AndroidContext argument, which is also given to appContextProvider. The
     * other two contexts go to different factories.
     */
    public final AndroidContext contextProvider;

    /**
     * Built from the ContextModule and passed to many of the factories below, including the
     * AppConfig and DatabaseHelper ones, so it is created before any of them.
     */
    public CoreProvidersFactory contextFactory;

    /**
     * Holds the AppConfig provider built from contextFactory. Many later providers, including
     * licenseFactory, userSession and downloadProvider, read it.
     */
    public jo.a_2<AppConfig> sessionProvider;

    public ProviderSwitch sessionFactory;

    public jo.a_2<SortSpinnerAdapter> settingsProvider;

    public ProviderSwitch settingsFactory;

    /**
     * Holds the DatabaseHelper provider, which is shared by profileHelper, readerFactory,
     * configProvider and httpClientProvider.
     */
    public jo.a_2<DatabaseHelper> profileProvider;

    public ProfileHelper profileHelper;

    /**
     * This is ServiceManagerProvider with id 1. Each get() returns AppDependencies.serviceManager,
     * or throws NullPointerException when that field is null.
     */
    public ServiceManagerProvider serviceProvider;

    public ProviderSwitch serviceFactory;

    /**
     * Comes from ProviderFactory2 id 1, which constructs a BookRepository around
     * AppDependencies.serviceManager.
     */
    public jo.a_2<BookRepository> fetcherProvider;

    public FetcherFactory fetcherFactory;

    public jo.a_2<SessionState> loaderProvider;

    public jo.a_2<ServiceContext> parserProvider;

    public jo.a_2<BookMapper> mapperProvider;

    /**
     * Combines the fetcher, loader, parser and mapper providers. provideLoader and several
     * view-model factories read it.
     */
    public jo.a_2<BooksRepository> repositoryProvider;

    public ReachabilityProviderFactory repositoryHolder;

    public ObserverViewModelProvider observerFactory;

    public CoreProvidersFactory appContextProvider;

    public BooksViewModelFactory routerFactory;

    public jo.a_2<ContextHolder> tracerProvider;

    public jo.a_2<Appboy> appboyProvider;

    public jo.a_2<BrazeRepository> notifierProvider;

    public ProviderFactory2 pageFactory;

    public jo.a_2<IssueLoader> licenseProvider;

    public LicenseFactory licenseFactory;

    public UserSession userSession;

    public jo.a_2<SearchViewModel> notificationProvider;

    public TokenStore tokenStore;

    public ProviderFactory2 adapterFactory;

    public ProviderFactory analyticsTracker;

    public AnalyticsFactory connectivityMonitor;

    public jo.a_2<ServiceCacheManager> articleProvider;

    public jo.a_2<SubscriptionManager> cacheProvider;

    public SearchViewModelFactory networkClient;
    public SwitchingProvider networkFactory;

    public jo.a_2<AuthResult> clockProvider;

    public jo.a_2<ReachabilityManager> databaseProvider;

    public jo.a_2<GeneralAppInfo> uiProvider;

    public jo.a_2<SessionStore> preferenceProvider;

    public jo.a_2<LoginStore> loginStoreProvider;

    public jo.a_2<SubscriptionStore> subscriptionProvider;

    public jo.a_2<SubscriptionCache> billingProvider;

    public ConfigModule billingFactory;

    public jo.a_2<OfflineStore> offlineProvider;

    public jo.a_2<SubscriptionRepository> downloadProvider;

    public MiscProvidersFactory reader;
    public ReaderServiceFactory readerFactory;

    public ServiceManagerProvider pushProvider;

    public StorageProviderFactory storageFactory;
    public ServiceFactory pageLoader;

    public jo.a_2<PageCatalog> pageLoaderProvider;

    public jo.a_2<DataSource> configProvider;

    public jo.a_2<PaymentService> httpClientProvider;

    public jo.a_2<IssueSource> issueProvider;

    public jo.a_2<CatalogRepository> newspaperProvider;

    public jo.a_2<ClockTicker> localeProvider;

    public jo.a_2<CacheSource> sessionStoreProvider;

    public jo.a_2<HotspotManager> syncProvider;

    public ViewModelFactory eventBus;
    /**
     * Class-keyed map filled at the end of the constructor; mapProvider is the only field derived
     * from it.
     */
    public wm.c_2 multibindingMap;

    public jo.a_2<EventTracker> mapProvider;

    /**
     * Takes three AndroidContext arguments with separate consumers: androidContext goes to
     * contextProvider and appContextProvider, androidContext2 to the config and tracer factories,
     * and context to reader and pushProvider. Each factory captures the current values of the
     * fields it is given, and a field read before its assignment is still null. Moving a statement
     * above the one that assigns a field it reads would therefore pass null instead of a provider.
     */
    public AppComponent2(ContextModule contextModule, ImageModule imageModule,
                         AndroidContext androidContext, EndpointPair endpointPair,
                         PageControllerModule pageControllerModule,
                         AppDependencies appDependencies, AndroidContext context,
                         AndroidContext androidContext2, ThumbnailBinder thumbnailBinder,
                         FeatureFlags featureFlags) {
        this.appDependencies = endpointPair;
        this.moduleDependencies = appDependencies;
        this.contextProvider = androidContext;
        this.contextFactory = CoreProvidersFactory.create(contextModule);
        this.sessionProvider = wm.b_2.b(AnalyticsProviders.createAppConfig(this.contextFactory));
        // sessionFactory, settingsFactory and serviceFactory are ProviderSwitch instances over
        // different inputs. They are registered below for FeatureModule, EditionsViewModel and
        // SearchFilterViewModel.
        this.sessionFactory = new ProviderSwitch(this.contextFactory, 2);
        // settingsProvider must exist before settingsFactory wraps it on the next line, and before
        // the user session, token store and network factories read it.
        this.settingsProvider = wm.b_2.b(ConfigModule.provideConfig(androidContext2, this.contextFactory));
        this.settingsFactory = new ProviderSwitch(this.settingsProvider, 1);
        this.profileProvider = wm.b_2.b(CatalogProvider.ofContext(this.contextFactory));
        // Needs both profileProvider and sessionProvider, so those two assignments must stay above
        // it. It becomes the AboutViewModel binding.
        this.profileHelper = new ProfileHelper(this.profileProvider, this.sessionProvider, 1);
        // serviceProvider is handed to serviceFactory, repositoryHolder, licenseProvider,
        // articleProvider, networkClient, databaseProvider, billingFactory, newspaperProvider,
        // sessionStoreProvider and eventBus. Each of them depends on
        // AppDependencies.serviceManager being non-null whenever they call its get().
        this.serviceProvider = new ServiceManagerProvider(appDependencies, 1);
        this.serviceFactory = new ProviderSwitch(this.serviceProvider, 4);
        this.fetcherProvider = wm.b_2.b(new ProviderFactory2(appDependencies, 1));
        // Unlike fetcherProvider, this is not passed through wm.b_2.b. It is handed to
        // loaderProvider on the next line, so it must be assigned first.
        this.fetcherFactory = new FetcherFactory(appDependencies, 0);
        this.loaderProvider = wm.b_2.b(new SessionStateProvider(appDependencies, this.fetcherFactory, 1));
        this.parserProvider = wm.b_2.b(new ServiceContextProvider(appDependencies, 0));
        this.mapperProvider = wm.b_2.b(new MapperFactory(appDependencies, 0));
        // Needs the four providers assigned on the lines above it. Moving any of them below this
        // line would hand null to RepositoryFactory.
        this.repositoryProvider = wm.b_2.b(new RepositoryFactory(appDependencies, this.fetcherProvider, this.loaderProvider, this.parserProvider, this.mapperProvider));
        this.repositoryHolder = new ReachabilityProviderFactory(this.repositoryProvider, this.serviceProvider, 2);
        this.observerFactory = new ObserverViewModelProvider(this.repositoryHolder, this.repositoryProvider, 0);
        // A second CoreProvidersFactory, made from androidContext with 1 as its second argument.
        // It is distinct from contextFactory, which comes from the ContextModule.
        this.appContextProvider = new CoreProvidersFactory(androidContext, 1);
        this.routerFactory = new BooksViewModelFactory(this.repositoryProvider, this.repositoryHolder, this.appContextProvider, 0);
        this.tracerProvider = wm.b_2.b(new ReachabilityProviderFactory(androidContext2, this.contextFactory));
        this.appboyProvider = wm.b_2.b(new SessionStateProvider(featureFlags, this.contextFactory, 2));
        Clocks clocks = Clocks.Holder.INSTANCE;
        this.notifierProvider = wm.b_2.b(new ManagerFactory(this.appboyProvider, clocks, 2));
        // ProviderFactory2 id 0 reads pageControllerModule.navigationController only when get()
        // runs. That field may be set after this constructor, but it must be non-null by then, or
        // provideNavigationController throws a checked Exception.
        this.pageFactory = new ProviderFactory2(pageControllerModule, 0);
        this.licenseProvider = wm.b_2.b(ServiceFactory.forIssues(this.serviceProvider));
        this.licenseFactory = new LicenseFactory(this.sessionProvider, this.pageFactory, this.licenseProvider, 0);
        // Takes six providers, including licenseFactory from the line above, and becomes the
        // PublicationsHubViewModel binding.
        this.userSession = new UserSession(this.sessionProvider, this.repositoryProvider, this.settingsProvider, this.tracerProvider, this.notifierProvider, this.licenseFactory);
        this.notificationProvider = wm.b_2.b(new PairedProviderFactory(thumbnailBinder, this.sessionProvider, 0));
        this.tokenStore = new TokenStore(this.notificationProvider, this.repositoryProvider, this.sessionProvider, this.settingsProvider);
        // ProviderFactory2 id 2 returns a new PublicationsFilterViewModel on each get(), whose
        // second flag is the negation of the session's appSettings.enabled. analyticsTracker on
        // the next line is built over it.
        this.adapterFactory = new ProviderFactory2(thumbnailBinder, 2);
        this.analyticsTracker = new ProviderFactory(this.adapterFactory, this.sessionProvider, 1);
        this.connectivityMonitor = new AnalyticsFactory(this.settingsProvider, 3);
        this.articleProvider = wm.b_2.b(new ServiceCacheProvider(contextModule, this.contextFactory, this.serviceProvider));
        this.cacheProvider = wm.b_2.b(ManagerFactory.createPrimary(this.contextFactory, this.articleProvider));
        this.networkClient = new SearchViewModelFactory(this.cacheProvider, this.settingsProvider, this.sessionProvider, this.serviceProvider);
        this.networkFactory = new SwitchingProvider(this.repositoryProvider, this.settingsProvider, this.sessionProvider, 0);
        // Holds an AuthResult provider built from the AppConfig provider. databaseProvider, typed
        // ReachabilityManager, combines it with serviceProvider.
        this.clockProvider = wm.b_2.b(AuthProviderFactory.forAuthResult(this.sessionProvider));
        this.databaseProvider = wm.b_2.b(ReachabilityProviderFactory.createReachability(this.clockProvider, this.serviceProvider));
        this.uiProvider = wm.b_2.b(ServiceContextProvider.createAppInfo(contextModule));
        this.preferenceProvider = wm.b_2.b(SessionStoreProvider.create(contextModule, this.contextFactory));
        // Uses TokenStore's four-argument constructor, which differs from the one behind the
        // tokenStore field. uiProvider and preferenceProvider must already be assigned.
        this.loginStoreProvider = wm.b_2.b(new TokenStore(contextModule, this.contextFactory, this.uiProvider, this.preferenceProvider));
        this.subscriptionProvider = wm.b_2.b(AnalyticsProviders.createSubscriptionStore(this.loginStoreProvider));
        // billingProvider and offlineProvider come from shared Holder.INSTANCE objects rather than
        // from any module argument.
        this.billingProvider = wm.b_2.b(SubscriptionCacheProvider.Holder.INSTANCE);
        this.billingFactory = ConfigModule.provideConfigSource(imageModule, this.serviceProvider);
        this.offlineProvider = wm.b_2.b(OfflineStoreProvider.Holder.INSTANCE);
        // Draws together the subscription store, subscription cache, config source, offline store
        // and AppConfig providers, so all five assignments above must come first.
        this.downloadProvider = wm.b_2.b(RepositoryProviders.createSubscriptionRepository(this.subscriptionProvider, this.billingProvider, this.billingFactory, this.offlineProvider, this.sessionProvider));
        this.reader = MiscProvidersFactory.create(context, this.contextFactory);
        this.readerFactory = ReaderServiceFactory.create(contextModule, this.sessionProvider, this.contextFactory, this.profileProvider, this.loginStoreProvider);
        // This is ServiceManagerProvider id 0, whose get() builds a new PreferenceStore and never
        // reads the context. storageFactory on the next line takes it together with readerFactory.
        this.pushProvider = ServiceManagerProvider.create(context);
        this.storageFactory = new StorageProviderFactory(contextModule, this.readerFactory, this.pushProvider);
        this.pageLoader = ServiceFactory.forContext(this.contextFactory);
        this.pageLoaderProvider = wm.b_2.b(CatalogProvider.ofStorage(this.pageLoader));
        this.configProvider = wm.b_2.b(DataSourceFactory.create(this.contextFactory, this.sessionProvider, this.profileProvider));
        this.httpClientProvider = wm.b_2.b(StorageProviderFactory.createPaymentService(this.contextFactory, this.configProvider, this.profileProvider, this.sessionProvider));
        this.issueProvider = wm.b_2.b(AuthProviderFactory.forIssueSource(this.httpClientProvider));
        // Needs serviceProvider, pageLoaderProvider, sessionProvider and issueProvider.
        // issueProvider is itself built through httpClientProvider and configProvider above.
        this.newspaperProvider = wm.b_2.b(StorageProviderFactory.createCatalogRepository(this.serviceProvider, this.pageLoaderProvider, this.sessionProvider, this.issueProvider));
        this.localeProvider = wm.b_2.b(ClockTickerProvider.Holder.INSTANCE);
        this.sessionStoreProvider = wm.b_2.b(ManagerFactory.createCacheSource(this.contextFactory, this.serviceProvider));
        this.syncProvider = wm.b_2.b(HotspotManagerFactory.create(this.contextFactory, this.databaseProvider, this.sessionProvider, this.configProvider, this.localeProvider, this.sessionStoreProvider));
        // Takes ten providers from across the graph, so it comes after all of them. It is
        // registered below for MainViewModel.
        this.eventBus = new ViewModelFactory(this.databaseProvider, this.serviceProvider, this.downloadProvider, this.reader, this.storageFactory, this.newspaperProvider, this.syncProvider, this.appContextProvider, this.sessionProvider, this.configProvider);
        // Providers keyed by the class they create.
        wm.c_2.b_2 builder = new wm.c_2.b_2<>(17);
        // Seventeen bindings are added, the same number passed to the builder's constructor just
        // above, and each key class occurs once.
        builder.b(FeatureModule.class, this.sessionFactory);
        builder.b(ThemeViewModel.class, ThemeProvider.Holder.INSTANCE);
        builder.b(EditionsViewModel.class, this.settingsFactory);
        builder.b(NotificationHandler.class, NotificationProvider.Holder.INSTANCE);
        builder.b(AboutViewModel.class, this.profileHelper);
        builder.b(PaymentViewModel.class, PaymentProvider.Holder.INSTANCE);
        builder.b(SearchFilterViewModel.class, this.serviceFactory);
        builder.b(ObserverViewModel.class, this.observerFactory);
        builder.b(BooksViewModel.class, this.routerFactory);
        // This key maps to the shared SortOption holder rather than to a provider built in this
        // constructor.
        builder.b(PublicationThumbnailRequest.class, SortOption.Holder.INSTANCE);
        builder.b(PublicationsHubViewModel.class, this.userSession);
        builder.b(SearchViewModel2.class, this.tokenStore);
        builder.b(HubViewModel.class, this.analyticsTracker);
        builder.b(PublicationViewModel.class, this.connectivityMonitor);
        builder.b(TryAgainCallback.class, this.networkClient);
        builder.b(ContentViewModel.class, this.networkFactory);
        builder.b(MainViewModel.class, this.eventBus);
        this.multibindingMap = builder.a();
        // Last field set, and the only one built from the class-keyed map.
        this.mapProvider = wm.b_2.b(AnalyticsFactory.ofMap(this.multibindingMap));

    }

    /**
     * Returns a new BookLicenseManager on each call. It combines the current BooksRepository from
     * repositoryProvider with the ServiceManager read directly from moduleDependencies, not
     * through serviceProvider.
     */
    @Override
    public final BookLicenseManager provideLoader() {
        BooksRepository booksRepository = this.repositoryProvider.get();
        ServiceManager serviceManager = this.moduleDependencies.serviceManager;
        // A null ServiceManager fails here with NullPointerException and this message, after the
        // repository has already been fetched.
        Objects.requireNonNull(serviceManager, "Cannot return null from a non-@Nullable @Provides method");
        return new BookLicenseManager(booksRepository, serviceManager);
    }
}

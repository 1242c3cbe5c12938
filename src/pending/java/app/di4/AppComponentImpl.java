/*
 * Builds the application's dependency graph in its constructor from an AppModule and an
 * AndroidContext, with one field per dependency. Each factory is handed fields assigned before it,
 * so the order of statements follows the order of dependencies. Context and config come first,
 * then stores, storage and services, and last the view model factories, gathered into a map keyed
 * by class. Most fields hold a factory passed through wm.b_2.b. Some are kept as plain objects,
 * such as contextFactory, moduleProviderFactory and the view model factories.
 */
package app.di4;

import app.account.AccountFactory;
import app.account.AccountProviders;
import app.account.AccountService;

import app.api.TopicService;

import app.books.RequestBuilder;
import app.books.RequestBuilderFactory;
import app.books.ServiceCacheManager;

import app.bundles.BundleListViewModel;
import app.bundles.BundleListViewModelFactory;
import app.bundles.BundleViewModel;
import app.bundles.BundleViewModelFactory;

import app.catalog.DataSourceFactory;

import app.config.AppConfig;

import app.context.AndroidContext;

import app.core.ClockTicker;
import app.core.ClockTickerFactory;
import app.core.ResourceProvider;
import app.core.ResourceProviderFactory;

import app.data.DataProviders;
import app.data.NetworkMonitor;
import app.data.NetworkMonitorFactory;
import app.data.ServiceManager;
import app.data.ServiceManagerFactory;
import app.data.ServiceSettings;
import app.data.TopicRepository;
import app.data.UserRepository;
import app.data.UserRepositoryFactory;

import app.database.CacheSource;
import app.database.CacheSourceFactory;
import app.database.DataSource;
import app.database.DatabaseHelper;
import app.database.UserDataSource;

import app.di.AppConfigFactory;
import app.di.AppModule;
import app.di.ContextFactory;
import app.di.LoginStoreFactory;
import app.di.ModuleProviderFactory;
import app.di.SessionStoreFactory;
import app.di.ViewModelFactory;

import app.download.DownloadManager;
import app.download.DownloadManagerFactory;

import app.feed.CacheManagerFactory;

import app.home.HomeViewModel;
import app.home.HomeViewModelFactory;

import app.identity.IdentityFactories;
import app.identity.IdentityManager;

import app.pages.PageRepository;

import app.profile.AccountViewModel;
import app.profile.AccountViewModelFactory;

import app.reader.ArticleStore;
import app.reader.ArticleStoreFactory;
import app.reader.FileStore;
import app.reader.FileStoreFactory;
import app.reader.ReaderSettings;
import app.reader.ReaderSettingsFactory;

import app.session.LoginStore;
import app.session.SessionStore;

import app.settings.ServiceSettingsFactory;

import app.callbacks.SubscriptionManager;

import app.sync.SyncManager;
import app.sync.SyncManagerFactory;

import app.topics.TopicServiceFactory;

import app.web.WebViewModel;
import app.web.WebViewModelFactory;

public final class AppComponentImpl implements AppComponent {
    /**
     * Built from appModule before anything else, because many later factories take it as input.
     */
    public ContextFactory contextFactory;
    public jo.a_2<AppConfig> appConfigProvider;
    public jo.a_2<SessionStore> sessionStoreProvider;
    public jo.a_2<LoginStore> loginStoreProvider;
    public jo.a_2<PageRepository> pageRepositoryProvider;
    public jo.a_2<ClockTicker> clockTickerProvider;
    public jo.a_2<ReaderSettings> readerSettingsProvider;
    public jo.a_2<FileStore> fileStoreProvider;
    public jo.a_2<ArticleStore> articleStoreProvider;
    public jo.a_2<DownloadManager> downloadManagerProvider;
    public jo.a_2<DatabaseHelper> databaseHelperProvider;
    public jo.a_2<DataSource> dataSourceProvider;
    public jo.a_2<CacheSource> cacheSourceProvider;
    public jo.a_2<UserRepository> userRepositoryProvider;
    public jo.a_2<ResourceProvider> resourceProviderProvider;
    public jo.a_2<ServiceManager> serviceManagerProvider;
    public ModuleProviderFactory moduleProviderFactory;
    public jo.a_2<SubscriptionManager> subscriptionManagerProvider;
    public jo.a_2<ServiceCacheManager> serviceCacheManagerProvider;
    public jo.a_2<IdentityManager> identityManagerProvider;
    public jo.a_2<ServiceSettings> serviceSettingsProvider;
    public HomeViewModelFactory homeViewModelFactory;
    public jo.a_2<TopicService> topicServiceProvider;
    public jo.a_2<TopicRepository> topicRepositoryProvider;
    public jo.a_2<NetworkMonitor> networkMonitorProvider;
    public jo.a_2<UserDataSource> userDataSourceProvider;
    public jo.a_2<SyncManager> syncManagerProvider;
    public AccountFactory accountFactory;
    public RequestBuilderFactory requestBuilderFactory;
    /**
     * Holds the result of setBuilder in the constructor, whose only entry is
     * requestBuilderFactory. It is the sole argument of the account service factory.
     */
    public wm.d_2 requestBuilderFactories;
    public jo.a_2<AccountService> accountServiceProvider;
    public jo.a_2<RequestBuilder> requestBuilderProvider;
    public BundleViewModelFactory bundleViewModelFactory;
    public BundleListViewModelFactory bundleListViewModelFactory;
    public WebViewModelFactory webViewModelFactory;
    /**
     * Entries mapping each view model class to its factory. It is filled at the end of the
     * constructor and read only by viewModelFactoryProvider.
     */
    public wm.c_2 viewModelFactories;
    public jo.a_2<ViewModelFactory> viewModelFactoryProvider;

    public AppComponentImpl(AppModule appModule, AndroidContext androidContext) {
        // Must come first: a field read before its assignment is still null, and that null would
        // be handed to the factory that reads it.
        contextFactory = ContextFactory.create(appModule);
        appConfigProvider = wm.b_2.b(AppConfigFactory.create(appModule));
        sessionStoreProvider = wm.b_2.b(SessionStoreFactory.create(appModule, contextFactory));
        // Needs the config and the session store assigned on the two lines above, plus appModule
        // and contextFactory.
        loginStoreProvider = wm.b_2.b(new LoginStoreFactory(appModule, contextFactory, appConfigProvider, sessionStoreProvider));
        // Depends on the login store and config, so it follows both.
        pageRepositoryProvider = wm.b_2.b(DataProviders.providePageRepository(loginStoreProvider, appConfigProvider));
        clockTickerProvider = wm.b_2.b(ClockTickerFactory.InstanceHolder.INSTANCE);
        readerSettingsProvider = wm.b_2.b(ReaderSettingsFactory.InstanceHolder.INSTANCE);
        fileStoreProvider = wm.b_2.b(FileStoreFactory.InstanceHolder.INSTANCE);
        articleStoreProvider = wm.b_2.b(ArticleStoreFactory.InstanceHolder.INSTANCE);
        // Combines the page repository with the four shared InstanceHolder instances assigned just
        // above.
        downloadManagerProvider = wm.b_2.b(DownloadManagerFactory.create(pageRepositoryProvider, clockTickerProvider,
                readerSettingsProvider, fileStoreProvider, articleStoreProvider));
        databaseHelperProvider = wm.b_2.b(AccountProviders.provideDatabaseHelper(contextFactory));
        dataSourceProvider = wm.b_2.b(DataSourceFactory.create(contextFactory));
        // The cache source needs the database helper and the data source. The user repository
        // below needs all three plus contextFactory, which fixes their order.
        cacheSourceProvider = wm.b_2.b(CacheSourceFactory.create(contextFactory, databaseHelperProvider, dataSourceProvider));
        userRepositoryProvider = wm.b_2.b(UserRepositoryFactory.create(contextFactory, cacheSourceProvider,
                dataSourceProvider, databaseHelperProvider));
        resourceProviderProvider = wm.b_2.b(ResourceProviderFactory.InstanceHolder.INSTANCE);
        // Many later providers take the service manager, so it is assigned before all of them.
        serviceManagerProvider = wm.b_2.b(ServiceManagerFactory.create(contextFactory, userRepositoryProvider,
                dataSourceProvider, databaseHelperProvider, resourceProviderProvider));
        moduleProviderFactory = new ModuleProviderFactory(appModule, 0);
        // Built through a different UserRepositoryFactory constructor than userRepositoryProvider,
        // with a trailing 1. It depends on the service manager and moduleProviderFactory assigned
        // just above.
        subscriptionManagerProvider = wm.b_2.b(new UserRepositoryFactory(cacheSourceProvider, dataSourceProvider,
                serviceManagerProvider, moduleProviderFactory, 1));
        serviceCacheManagerProvider = wm.b_2.b(new CacheManagerFactory(appModule, contextFactory, serviceManagerProvider));
        identityManagerProvider = wm.b_2.b(IdentityFactories.provideIdentityManager(contextFactory, serviceCacheManagerProvider));
        // The only place where the androidContext argument is used.
        serviceSettingsProvider = wm.b_2.b(ServiceSettingsFactory.create(androidContext, contextFactory));
        // Kept unwrapped. It needs the identity manager, service settings and service cache
        // manager built above.
        homeViewModelFactory = new HomeViewModelFactory(identityManagerProvider, serviceSettingsProvider,
                serviceCacheManagerProvider);
        topicServiceProvider = wm.b_2.b(TopicServiceFactory.create(databaseHelperProvider));
        topicRepositoryProvider = wm.b_2.b(DataProviders.provideTopicRepository(topicServiceProvider, serviceManagerProvider));
        networkMonitorProvider = wm.b_2.b(NetworkMonitorFactory.InstanceHolder.INSTANCE);
        userDataSourceProvider = wm.b_2.b(IdentityFactories.provideUserDataSource(contextFactory, serviceManagerProvider));
        // Needs six earlier providers. accountFactory is then built from it, and
        // requestBuilderFactory from accountFactory, so these three lines must stay in this order.
        syncManagerProvider = wm.b_2.b(SyncManagerFactory.create(contextFactory, topicRepositoryProvider,
                databaseHelperProvider, cacheSourceProvider, networkMonitorProvider, userDataSourceProvider));
        accountFactory = AccountFactory.create(syncManagerProvider);
        requestBuilderFactory = RequestBuilderFactory.create(appModule, accountFactory);

        int ignored = wm.d_2.c;
        wm.d_2.b_2 setBuilder = new wm.d_2.b_2<>();
        // requestBuilderFactory is the only entry added before the result is built.
        setBuilder.b.add(requestBuilderFactory);
        requestBuilderFactories = setBuilder.a();
        accountServiceProvider = wm.b_2.b(AccountProviders.provideAccountService(requestBuilderFactories));
        // A second RequestBuilderFactory, built through its constructor from contextFactory and
        // the service manager. This differs from requestBuilderFactory above, which comes from
        // create with appModule and accountFactory.
        requestBuilderProvider = wm.b_2.b(new RequestBuilderFactory(contextFactory, serviceManagerProvider));

        // Takes the account service and request builder providers, so both assignments must
        // precede it.
        bundleViewModelFactory = new BundleViewModelFactory(accountServiceProvider, databaseHelperProvider,
                dataSourceProvider, serviceManagerProvider, subscriptionManagerProvider, requestBuilderProvider);
        bundleListViewModelFactory = new BundleListViewModelFactory(serviceManagerProvider, accountServiceProvider, 0);
        webViewModelFactory = new WebViewModelFactory(accountServiceProvider, databaseHelperProvider,
                dataSourceProvider, cacheSourceProvider, serviceManagerProvider, 0);

        // view model class -> factory for it
        wm.c_2.b_2 mapBuilder = new wm.c_2.b_2<>(5);
        mapBuilder.b(HomeViewModel.class, homeViewModelFactory);
        mapBuilder.b(BundleViewModel.class, bundleViewModelFactory);
        mapBuilder.b(BundleListViewModel.class, bundleListViewModelFactory);
        mapBuilder.b(WebViewModel.class, webViewModelFactory);
        // AccountViewModel's factory is a shared instance rather than one built here, so it takes
        // none of the providers above.
        mapBuilder.b(AccountViewModel.class, AccountViewModelFactory.InstanceHolder.INSTANCE);
        viewModelFactories = mapBuilder.a();
        // Reads the finished map, so every entry must be put in before this line.
        viewModelFactoryProvider = wm.b_2.b(AccountFactory.provideViewModelFactory(viewModelFactories));
    }
}

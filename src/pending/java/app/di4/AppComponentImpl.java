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

/**
 * Wires every provider in dependency order. A field is null until its line runs, so each provider
 * must be built after every field it receives.
 */
public final class AppComponentImpl implements AppComponent {
    public ContextFactory contextFactory;
    public javax.inject.Provider<AppConfig> appConfigProvider;
    public javax.inject.Provider<SessionStore> sessionStoreProvider;
    public javax.inject.Provider<LoginStore> loginStoreProvider;
    public javax.inject.Provider<PageRepository> pageRepositoryProvider;
    public javax.inject.Provider<ClockTicker> clockTickerProvider;
    public javax.inject.Provider<ReaderSettings> readerSettingsProvider;
    public javax.inject.Provider<FileStore> fileStoreProvider;
    public javax.inject.Provider<ArticleStore> articleStoreProvider;
    public javax.inject.Provider<DownloadManager> downloadManagerProvider;
    public javax.inject.Provider<DatabaseHelper> databaseHelperProvider;
    public javax.inject.Provider<DataSource> dataSourceProvider;
    public javax.inject.Provider<CacheSource> cacheSourceProvider;
    public javax.inject.Provider<UserRepository> userRepositoryProvider;
    public javax.inject.Provider<ResourceProvider> resourceProviderProvider;
    public javax.inject.Provider<ServiceManager> serviceManagerProvider;
    public ModuleProviderFactory moduleProviderFactory;
    public javax.inject.Provider<SubscriptionManager> subscriptionManagerProvider;
    public javax.inject.Provider<ServiceCacheManager> serviceCacheManagerProvider;
    public javax.inject.Provider<IdentityManager> identityManagerProvider;
    public javax.inject.Provider<ServiceSettings> serviceSettingsProvider;
    public HomeViewModelFactory homeViewModelFactory;
    public javax.inject.Provider<TopicService> topicServiceProvider;
    public javax.inject.Provider<TopicRepository> topicRepositoryProvider;
    public javax.inject.Provider<NetworkMonitor> networkMonitorProvider;
    public javax.inject.Provider<UserDataSource> userDataSourceProvider;
    public javax.inject.Provider<SyncManager> syncManagerProvider;
    public AccountFactory accountFactory;
    public RequestBuilderFactory requestBuilderFactory;
    public dagger.internal.SetFactory requestBuilderFactories;
    public javax.inject.Provider<AccountService> accountServiceProvider;
    public javax.inject.Provider<RequestBuilder> requestBuilderProvider;
    public BundleViewModelFactory bundleViewModelFactory;
    public BundleListViewModelFactory bundleListViewModelFactory;
    public WebViewModelFactory webViewModelFactory;
    public dagger.internal.MapProviderFactory viewModelFactories;
    public javax.inject.Provider<ViewModelFactory> viewModelFactoryProvider;

    public AppComponentImpl(AppModule appModule, AndroidContext androidContext) {
        // Built first because most factories below take contextFactory.
        contextFactory = ContextFactory.create(appModule);
        appConfigProvider = dagger.internal.DoubleCheck.provider(AppConfigFactory.create(appModule));
        sessionStoreProvider = dagger.internal.DoubleCheck.provider(SessionStoreFactory.create(appModule, contextFactory));
        // Needs appConfigProvider and sessionStoreProvider, so both are assigned above it.
        loginStoreProvider = dagger.internal.DoubleCheck.provider(new LoginStoreFactory(appModule, contextFactory, appConfigProvider, sessionStoreProvider));
        pageRepositoryProvider = dagger.internal.DoubleCheck.provider(DataProviders.providePageRepository(loginStoreProvider, appConfigProvider));
        clockTickerProvider = dagger.internal.DoubleCheck.provider(ClockTickerFactory.InstanceHolder.INSTANCE);
        readerSettingsProvider = dagger.internal.DoubleCheck.provider(ReaderSettingsFactory.InstanceHolder.INSTANCE);
        fileStoreProvider = dagger.internal.DoubleCheck.provider(FileStoreFactory.InstanceHolder.INSTANCE);
        articleStoreProvider = dagger.internal.DoubleCheck.provider(ArticleStoreFactory.InstanceHolder.INSTANCE);
        // Takes the page repository plus the four instance-holder providers just above, in this
        // argument order.
        downloadManagerProvider = dagger.internal.DoubleCheck.provider(DownloadManagerFactory.create(pageRepositoryProvider, clockTickerProvider,
                readerSettingsProvider, fileStoreProvider, articleStoreProvider));
        databaseHelperProvider = dagger.internal.DoubleCheck.provider(AccountProviders.provideDatabaseHelper(contextFactory));
        dataSourceProvider = dagger.internal.DoubleCheck.provider(DataSourceFactory.create(contextFactory));
        // The cache source depends on both the database helper and data source, so those two come
        // first.
        cacheSourceProvider = dagger.internal.DoubleCheck.provider(CacheSourceFactory.create(contextFactory, databaseHelperProvider, dataSourceProvider));
        userRepositoryProvider = dagger.internal.DoubleCheck.provider(UserRepositoryFactory.create(contextFactory, cacheSourceProvider,
                dataSourceProvider, databaseHelperProvider));
        resourceProviderProvider = dagger.internal.DoubleCheck.provider(ResourceProviderFactory.InstanceHolder.INSTANCE);
        // The service manager is fed by the user repository, which must already hold the cache
        // source.
        serviceManagerProvider = dagger.internal.DoubleCheck.provider(ServiceManagerFactory.create(contextFactory, userRepositoryProvider,
                dataSourceProvider, databaseHelperProvider, resourceProviderProvider));
        // The trailing 0 is passed as given to ModuleProviderFactory.
        moduleProviderFactory = new ModuleProviderFactory(appModule, 0);
        // UserRepositoryFactory is built here with mode argument 1, with a different argument list
        // from the call at 203.
        subscriptionManagerProvider = dagger.internal.DoubleCheck.provider(new UserRepositoryFactory(cacheSourceProvider, dataSourceProvider,
                serviceManagerProvider, moduleProviderFactory, 1));
        // Needs serviceManagerProvider, and in turn feeds the identity manager on the next line.
        serviceCacheManagerProvider = dagger.internal.DoubleCheck.provider(new CacheManagerFactory(appModule, contextFactory, serviceManagerProvider));
        identityManagerProvider = dagger.internal.DoubleCheck.provider(IdentityFactories.provideIdentityManager(contextFactory, serviceCacheManagerProvider));
        serviceSettingsProvider = dagger.internal.DoubleCheck.provider(ServiceSettingsFactory.create(androidContext, contextFactory));
        // Kept as a plain factory field, not passed through DoubleCheck.provider like the providers.
        homeViewModelFactory = new HomeViewModelFactory(identityManagerProvider, serviceSettingsProvider,
                serviceCacheManagerProvider);
        topicServiceProvider = dagger.internal.DoubleCheck.provider(TopicServiceFactory.create(databaseHelperProvider));
        topicRepositoryProvider = dagger.internal.DoubleCheck.provider(DataProviders.provideTopicRepository(topicServiceProvider, serviceManagerProvider));
        networkMonitorProvider = dagger.internal.DoubleCheck.provider(NetworkMonitorFactory.InstanceHolder.INSTANCE);
        userDataSourceProvider = dagger.internal.DoubleCheck.provider(IdentityFactories.provideUserDataSource(contextFactory, serviceManagerProvider));
        // Assigned after the topic repository, network monitor and user data source, since it
        // takes all three.
        syncManagerProvider = dagger.internal.DoubleCheck.provider(SyncManagerFactory.create(contextFactory, topicRepositoryProvider,
                databaseHelperProvider, cacheSourceProvider, networkMonitorProvider, userDataSourceProvider));
        // The account factory needs the sync manager, and the request builder factory needs the
        // account factory.
        accountFactory = AccountFactory.create(syncManagerProvider);
        requestBuilderFactory = RequestBuilderFactory.create(appModule, accountFactory);

        Object ignored = dagger.internal.SetFactory.empty();
        // The set holds exactly one entry, requestBuilderFactory, before it is handed to
        // provideAccountService.
        dagger.internal.SetFactory.Builder setBuilder = dagger.internal.SetFactory.builder(1, 0);
        setBuilder.addProvider(requestBuilderFactory);
        requestBuilderFactories = setBuilder.build();
        accountServiceProvider = dagger.internal.DoubleCheck.provider(AccountProviders.provideAccountService(requestBuilderFactories));
        // A second RequestBuilderFactory, built from context and service manager rather than
        // appModule and accountFactory.
        requestBuilderProvider = dagger.internal.DoubleCheck.provider(new RequestBuilderFactory(contextFactory, serviceManagerProvider));

        // Uses six providers assigned above; accountServiceProvider and requestBuilderProvider
        // must exist before this line.
        bundleViewModelFactory = new BundleViewModelFactory(accountServiceProvider, databaseHelperProvider,
                dataSourceProvider, serviceManagerProvider, subscriptionManagerProvider, requestBuilderProvider);
        bundleListViewModelFactory = new BundleListViewModelFactory(serviceManagerProvider, accountServiceProvider, 0);
        webViewModelFactory = new WebViewModelFactory(accountServiceProvider, databaseHelperProvider,
                dataSourceProvider, cacheSourceProvider, serviceManagerProvider, 0);

        // view model class -> factory for it
        dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(5);
        // Capacity 5 matches the five entries added below; a new view model needs an entry here
        // and a larger size.
        mapBuilder.put(HomeViewModel.class, homeViewModelFactory);
        mapBuilder.put(BundleViewModel.class, bundleViewModelFactory);
        mapBuilder.put(BundleListViewModel.class, bundleListViewModelFactory);
        mapBuilder.put(WebViewModel.class, webViewModelFactory);
        mapBuilder.put(AccountViewModel.class, AccountViewModelFactory.InstanceHolder.INSTANCE);
        viewModelFactories = mapBuilder.build();
        // Built last because it takes the completed view model map.
        viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(AccountFactory.provideViewModelFactory(viewModelFactories));
    }
}

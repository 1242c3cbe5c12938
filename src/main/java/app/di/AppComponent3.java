package app.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import analytics2.AnalyticsEvents;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

import app.analytics.FirebaseAnalyticsTracker;
import com.evsanor.pressreader.android.app_oem.analytics.kym.KymAnalyticsDataService;
import app.core.ClockTicker;
import app.core.NetworkUtils;
import app.core.ServiceCache;
import app.core.ServiceManager;
import app.core.StorageUtils;
import app.service.auth.ServiceAuthManager;
import app.util2.FeatureFlags;

import io.reactivex.subjects.PublishSubject;

import catalog.CatalogRepository;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.evsanor.pressreader.android.core.downloading.DownloadService;

import cache.SubscriptionCache;
import cache.SubscriptionCacheProvider;

import config.AppConfig;
import config.ConfigurationLoader;
import config.DataSource;
import config.DatabaseHelper;

import crashreporting.ErrorReporter;

import hotspot.HotspotStatusHolder;

import java.util.LinkedHashSet;

import session.AuthSession;

import translation.SettingsViewModel;

/**
 * The app-wide object graph, reached statically: initialize builds it once from the application
 * context, and every screen and service takes its shared parts from here.
 */
public final class AppComponent3 implements app.di4.AppComponent {
    /** The folder of downloaded issues on the chosen storage. */
    private static final String DATA_DIR_NAME = "NewsReader";

    private static AppComponent3 instance;

    public final Context context;
    public final DatabaseHelper databaseHelper;
    /** This app's package, with its version. */
    public final PackageInfo buildInfo;
    private final AppConfig config;
    private final DataSource settings;
    private final ServiceCache serviceManager;
    private final ClockTicker clockTicker = new ClockTicker();
    private final ServiceAuthManager serviceAuthManager;
    /** Where non-fatal throwables go: Crashlytics. */
    public final ErrorReporter errorReporter = (ErrorReporter) crashreporting.CrashlyticsErrorReporterProvider.SingletonHolder.INSTANCE.get();
    /** The automatic-translation settings. */
    public final SettingsViewModel translations;
    /** Runs the library items' downloads in the background. */
    public final DownloadService downloadService = new DownloadService();
    private final CatalogRepository catalog = new CatalogRepository();
    /** The device's hotspot status: the hotspot manager's, which keeps it current. */
    public final HotspotStatusHolder hotspotStatus;
    /** Hands every analytics event to each tracker the app runs: the log tracker, Firebase, Google Analytics, Compass and KYM. */
    public final AnalyticsTracker analyticsTracker = new AnalyticsTracker(new LinkedHashSet<AnalyticsEvents>());

    /** The analytics trackers under the name the search results use. */
    public AnalyticsTracker getSearchTracker() {
        return analyticsTracker;
    }

    private AppComponent3(Context context) {
        this.context = context;
        config = ConfigurationLoader.load(context);
        settings = new DataSource(context);
        translations = new SettingsViewModel(settings.preferences);
        databaseHelper = new DatabaseHelper(context);
        buildInfo = settings.appInfo;
        serviceManager = new ServiceCache(context, databaseHelper, databaseHelper, config,
                (SubscriptionCache) SubscriptionCacheProvider.SingletonHolder.INSTANCE.get());
        hotspotStatus = hotspotManager();
        analyticsTracker.trackers.add(new AnalyticsTracker2(hotspotStatus));
        serviceAuthManager = new ServiceAuthManager(settings, databaseHelper, serviceManager, new AuthSession());
        adSlots = new ads.AdSlotRegistry(context, config, serviceManager);
        subscriptionSync = new subscriptions.SubscriptionSync(config, serviceManager);
    }

    /** Builds the graph on the first call; later calls keep it. */
    public static void initialize(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            FeatureFlags.init(appContext);
            NetworkUtils.appContext = appContext;
            NetworkUtils.connectivitySubject = PublishSubject.create();
            StorageUtils.context = appContext;
            StorageUtils.dataDirName = DATA_DIR_NAME;
            StorageUtils.updateMediaState();
            instance = new AppComponent3(appContext);
            // Screens that reach the graph through the app.di4 holder find this one.
            app.di4.AppComponent.ComponentHolder.component = instance;
            // Firebase's tracker reads the current service as it starts, so it joins once the graph exists.
            instance.analyticsTracker.trackers.add(new FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(appContext), instance.config));
            // So do Google Analytics when the configuration turns it on, Compass, and the KYM reports,
            // whose data service reads the configuration's kym switch as each report goes out.
            if (instance.config.analytics.enabled) {
                instance.analyticsTracker.trackers.add(new app.analytics.AnalyticsTracker(appContext, instance.config, instance.hotspotManager(), instance.serviceManager));
            }
            instance.analyticsTracker.trackers.add(new app.analytics.CompassTracker(instance.serviceManager, instance.config));
            KymAnalyticsDataService kym = new KymAnalyticsDataService(instance.config);
            instance.analyticsTracker.trackers.add(new analytics.AnalyticsEventListener(new analytics.EventDispatcher(kym.config), kym));
        }
    }

    public static AppComponent3 getInstance() {
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }

    public DataSource getSettings() {
        return settings;
    }

    /** The dialogs and notifications helper. */
    public ClockTicker clockTicker() {
        return clockTicker;
    }

    /** The catalogue of publications on this device. */
    /** The configuration under the short name the article flow uses. */
    public AppConfig config() {
        return getConfig();
    }

    /** The publications catalogue under the name the article flow uses. */
    public CatalogRepository publications() {
        return getCatalog();
    }

    public CatalogRepository getCatalog() {
        return catalog;
    }

    /** The user's article collections on the server (read later). */
    public final catalogfeed.CollectionsRepository collectionsRepository = new catalogfeed.CollectionsRepository();

    /** Collections answers kept on the device for a while. */
    public final app.cache.CollectionsCache collectionsCache = new app.cache.CollectionsCache();

    /** The services stored on this device. */
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    /** The services stored on this device, with their offline state. */
    public app.core.ServiceCache getServiceCache() {
        return serviceManager;
    }

    /** Answers which services' issues can be read offline (the ServiceCache keeps the offline flags). */
    public app.core.ServiceCache getOfflineManager() {
        return serviceManager;
    }

    /** Whether the user is signed in to the current service. */
    public app.core.UserState getUserState() {
        return new app.core.UserState(serviceManager.getCurrentService());
    }

    /** Registers this device's services with their servers and removes them. */
    public ServiceAuthManager getServiceAuthManager() {
        return serviceAuthManager;
    }

    /** Opens the app's top-level screens (sign-in, destination, start tab) in a router. */
    public final app.navigation.NavigationController navigationController = new app.navigation.NavigationControllerImpl();

    public app.navigation.NavigationController getNavigationController() {
        return navigationController;
    }

    /** Keeps the library's bookmarks collection in step with the server (started by the library screen). */
    public final app.sync.SyncManager syncManager = new app.sync.SyncManager();

    /** The free-trial screen reports its expired or active state through the analytics. */
    public final AnalyticsTracker freeTrialHandler = analyticsTracker;

    /** The page controller the screens open links, sign-in and settings through. */
    public app.actions.ArticleActions getArticleActions() {
        return new app.actions.ArticleActions(context);
    }

    /** The issues' parsed layouts and rendered cache files. */
    private final ce.LayoutCache itemCache = new ce.LayoutCache();

    /** The library under the name the open helpers use. */
    public app.issue.LibraryManager getLibrary() {
        return getLibraryManager();
    }

    /** The library under the name the article flow uses. */
    public app.issue.LibraryManager libraryRepository() {
        return getLibraryManager();
    }

    public ce.LayoutCache getItemCache() {
        return itemCache;
    }

    /** The screen-sized image settings the radio player loads article images with. */
    public final javax.inject.Provider<layouts.AdapterContext> adapterContextProvider = this::createAdapterContext;

    private layouts.AdapterContext createAdapterContext() {
        android.graphics.Point size = app.util2.FeatureFlags.getDisplaySize(context);
        return new layouts.AdapterContext(context, size.x, size.y);
    }

    /** The page reader's layout settings, as currently saved. */
    public config.DisplaySettings getDisplaySettings() {
        return new config.DisplaySettings(settings.preferences);
    }

    /** The page controller under the name the store and search screens use. */
    public app.actions.ArticleActions getNavigator() {
        return getArticleActions();
    }

    /** The configuration under the name the library and order screens use. */
    public AppConfig getAppConfiguration() {
        return config;
    }

    /** The signed-in user's profile (get-user-profile); the repository keeps its replies a minute. */
    public final app.repository.UserProfileRepository userProfileRepository = new app.repository.UserProfileRepository(
            new datasource.PageRepository(new store.LoginStore(), null), new cache.ResponseCache(),
            new mapper.ReaderSettings(), new mapper.DownloadManager(), new mapper.FileStore());

    public app.repository.UserProfileRepository getUserProfileRepository() {
        return userProfileRepository;
    }

    private app.issue.LibraryManager libraryManager;

    /** The user's library on this device (issues, books, documents), built on first use. */
    public synchronized app.issue.LibraryManager getLibraryManager() {
        if (libraryManager == null) {
            libraryManager = new app.issue.LibraryManager(serviceManager);
        }
        return libraryManager;
    }

    /** A new view model of the library screens over the shared library. */
    public app.library.MyLibraryViewModel myLibraryViewModel() {
        return new app.library.MyLibraryViewModel(getLibraryManager(), serviceManager);
    }

    /** Reports the main screens to the analytics as they show. */
    public final navigation.ScreenTracker screenTracker = new navigation.ScreenTracker(analyticsTracker);

    /** Builds the views of banner slots. */
    public ads.AdvertisementViewBuilder advertisementViewBuilder() {
        return new ads.AdvertisementViewBuilder();
    }

    /** The ad slots of every screen, read from the ads configuration. */
    public final ads.AdSlotRegistry adSlots;

    /** Whether the store is in local-store mode. */
    public final app.hub.LocalStoreState localStoreState = new app.hub.LocalStoreState();

    private final common.UserNotification userNotification = new common.UserNotification();

    /** Builds the alerts shown to the user. */
    public common.UserNotification userNotification() {
        return userNotification;
    }

    private final history.ReadingHistory readingHistory = new history.ReadingHistory();

    /** The articles read in this run of the app. */
    public history.ReadingHistory readingHistory() {
        return readingHistory;
    }

    private history.SearchHistoryRepository searchHistoryRepository;

    /** The full-text searches kept on this device; made on first use. */
    public synchronized history.SearchHistoryRepository getSearchHistoryRepository() {
        if (searchHistoryRepository == null) {
            searchHistoryRepository = new history.SearchHistoryRepository(databaseHelper.getDatabase());
        }
        return searchHistoryRepository;
    }

    /** The local-store mode under the name the books search results use (opening a book leaves it). */
    public app.hub.LocalStoreState getController() {
        return localStoreState;
    }

    private core.SubscriptionStore subscriptionStore;

    /** The user's subscriptions (signed-in services), built on first use. */
    public synchronized core.SubscriptionStore getSubscriptionStore() {
        if (subscriptionStore == null) {
            subscriptionStore = new core.SubscriptionStore(serviceManager);
        }
        return subscriptionStore;
    }

    private hotspot.HotspotManager hotspotManager;

    /** Follows the device's hotspot (hot zone) status, built on first use; remote settings come from their file. */
    public synchronized hotspot.HotspotManager hotspotManager() {
        if (hotspotManager == null) {
            config.CacheSource remoteSettings = new config.CacheSource(context, "remote_settings.xml");
            hotspotManager = new hotspot.HotspotManager(context, serviceManager, config, settings, clockTicker, () -> remoteSettings);
        }
        return hotspotManager;
    }

    /**
     * Each hotspot status change the hotspot manager publishes, with its flag; a subscriber follows
     * the status as a screen does (HotspotManager.subscribeStatus), so subscribing asks for it.
     */
    public io.reactivex.Observable<android.util.Pair<zones.HotspotStatus, Boolean>> getHotSpotSource() {
        hotspot.HotspotManager manager = hotspotManager();
        return io.reactivex.Observable.create(emitter -> emitter.setDisposable(manager.subscribeStatus(emitter::onNext)));
    }

    private app.books.ServiceCacheManager subscriptionCache;

    /** The subscription status of each service, loaded on demand; built on first use. */
    public synchronized app.books.ServiceCacheManager getSubscriptionCache() {
        if (subscriptionCache == null) {
            subscriptionCache = new app.books.ServiceCacheManager(context, serviceManager);
        }
        return subscriptionCache;
    }

    private app.callbacks.SubscriptionManager subscriptionManager;

    /** The bundles and products of the current service; built on first use. */
    public synchronized app.callbacks.SubscriptionManager getSubscriptionManager() {
        if (subscriptionManager == null) {
            subscriptionManager = new app.callbacks.SubscriptionManager(context, getSubscriptionCache());
        }
        return subscriptionManager;
    }

    /** Builds the screens' view models. */
    public androidx.lifecycle.ViewModelProvider.Factory getViewModelFactory() {
        return new app.di.ViewModelFactory(this);
    }

    /** Hands the article pager its view-model factory, ad parts and tracker. */
    public void inject(app.article.ArticleFragment fragment) {
        fragment.viewModelProvider = new app.article.PagerViewModelFactory(this);
        fragment.advertisementFramework = advertisementViewBuilder();
        fragment.adsRepository = adSlots;
        fragment.analyticsTracker = analyticsTracker;
    }

    private app.books.BooksRepository booksRepository;

    /** The books catalogue, its availability and licences, made on first use; none while the configuration's books are off. */
    public synchronized app.books.BooksRepository getBooksRepository() {
        if (booksRepository == null && !config.books.enabled) {
            booksRepository = new app.books.NoOpBookService();
        }
        if (booksRepository == null) {
            booksRepository = new app.books.DefaultBooksRepository(new app.core2.BookRepository(serviceManager),
                    new app.core2.SessionState(config, settings, null),
                    new app.core2.ServiceContext(serviceManager, databaseHelper), new app.core2.LocaleRepository(serviceManager));
        }
        return booksRepository;
    }

    /** Opens books: checks and renews their licences before reading. */
    public reader.open.BookLicenseManager getBookLicenseManager() {
        return new reader.open.BookLicenseManager(getBooksRepository(), getServiceManager());
    }

    /** The outside sign-in methods the app offers, by id: the sign-in methods' registry (getAuthMethodRegistry). */
    private app.books.RequestBuilder authProviders;

    public synchronized app.books.RequestBuilder getAuthProviders() {
        if (authProviders == null) {
            authProviders = new app.books.RequestBuilder(getAuthMethodRegistry().getMethods());
        }
        return authProviders;
    }

    /** The custom catalogues' publication names (app.catalog), shared by the order helpers. */
    private app.catalog.CatalogRepository customCatalogs;

    public synchronized app.catalog.CatalogRepository getCustomCatalogs() {
        if (customCatalogs == null) {
            customCatalogs = new app.catalog.CatalogRepository(new app.catalog.CatalogStorage(context));
        }
        return customCatalogs;
    }

    /** Orders issues for the activity (access check, purchase, download). */
    public app.core.OrderHelper createOrderHelper(android.app.Activity activity) {
        return new app.core.OrderHelper(activity, getCustomCatalogs(), hotspotManager(), config, getLibraryManager(), getArticleActions(), clockTicker,
                new AnalyticsTracker2(hotspotStatus), () -> new com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfileManager(new java.util.ArrayList<>(analyticsTracker.trackers)),
                getAuthProviders(), getSubscriptionCache());
    }

    /** Buying a title from the activity, through a new order helper. */
    public common.PurchaseFlow purchaseFlow(android.app.Activity activity) {
        return new common.PurchaseFlow(createOrderHelper(activity));
    }

    /** Orders and opens issues from the activity, through a new order helper. */
    public reader.open.IssueOpenController createIssueOpenController(app.callbacks2.ReaderActivity activity) {
        return new reader.open.IssueOpenController(activity, createOrderHelper(activity), getArticleActions(), this::clockTicker, this::getLibraryManager);
    }

    /** The issue opener under the name the payment screen's observer uses. */
    public reader.open.IssueOpenController createDialogs(app.callbacks2.ReaderActivity activity) {
        return createIssueOpenController(activity);
    }

    private app.core.ReachabilityManager reachabilityManager;

    /** Whether the services' servers answer, probed again as services change. */
    public synchronized app.core.ReachabilityManager getReachabilityManager() {
        if (reachabilityManager == null) {
            reachabilityManager = new app.core.ReachabilityManager(new app.api.AuthResult(), serviceManager);
        }
        return reachabilityManager;
    }

    public app.core.ReachabilityManager reachabilityManager() {
        return getReachabilityManager();
    }

    /** The analytics under the names the account and translation screens report through. */
    public final AnalyticsTracker eventTracker = analyticsTracker;

    public final AnalyticsTracker activityRegistry = analyticsTracker;

    private socialauth.AuthMethodRegistry authMethodRegistry;

    /** The sign-in methods besides the password (Facebook, server-mediated logins), built on first use. */
    public synchronized socialauth.AuthMethodRegistry getAuthMethodRegistry() {
        if (authMethodRegistry == null) {
            authMethodRegistry = new socialauth.AuthMethodRegistry();
        }
        return authMethodRegistry;
    }

    private app.service.auth.AccountManager accountManager;

    /** Takes accounts off this device and follows the sign-in methods' results, built on first use. */
    public synchronized app.service.auth.AccountManager accountManager() {
        if (accountManager == null) {
            accountManager = new app.service.auth.AccountManager(serviceAuthManager, getAuthMethodRegistry());
        }
        return accountManager;
    }

    public app.service.auth.AccountManager authorizationManager() {
        return accountManager();
    }

    /** What the accounts list shows and offers. */
    public app.core.AccountSettings getAccountSettings() {
        return new app.core.AccountSettings(config, serviceManager);
    }

    /** The dialogs helper under the name the lists and the translation notice use. */
    public ClockTicker getDialogFactory() {
        return clockTicker;
    }

    public ClockTicker dialogFactory() {
        return clockTicker;
    }

    /** Hands the order screen its view-model factory, analytics, dialogs helper, hot spots and settings. */
    public void inject(app.autotranslate.settings.AutoTranslateSettingsFragment fragment) {
        fragment.viewModelProvider = getViewModelFactory();
    }

    public void inject(app.order.OrderFragment fragment) {
        fragment.viewModelProvider = getViewModelFactory();
        fragment.analyticsService = analyticsTracker;
        fragment.analyticsProvider = clockTicker;
        fragment.hotzoneController = hotspotManager();
        fragment.newspaperRepository = getSettings();
    }

    /** A download of issues into My Library, opening them from the activity when asked. */
    public download.DownloadTask createDownloadTask(android.app.Activity activity) {
        return new download.DownloadTask(activity);
    }

    /** The account's billing switches (books) the books catalogue checks. */
    public app.books.AccountService getAccountService() {
        return new app.books.AccountService(config);
    }

    /** Whether the user is a guest of the current service. */
    public app.books.UserService getUserService() {
        return new app.books.UserService(serviceManager);
    }

    /** The page controller under the names the subscription and link handlers use. */
    public app.actions.ArticleActions getRouter() {
        return getArticleActions();
    }

    public app.actions.ArticleActions router() {
        return getArticleActions();
    }

    /** The top-level screens' controller under the name the library screen uses. */
    public app.navigation.NavigationController navigation() {
        return navigationController;
    }

    /** The catalogue under the name the order screen looks its publication up by. */
    public final CatalogRepository newspaperProvider = catalog;

    /** The user's profile and access level, under the name the order screen (field) and the hub (method) use. */
    public final app.repository.UserProfileRepository userService = userProfileRepository;

    public app.repository.UserProfileRepository userService() {
        return userProfileRepository;
    }

    /** The catalogue under the name the list switchboards look publications up by. */
    public CatalogRepository getPublicationsCatalog() {
        return catalog;
    }

    /** The library under the names the order, search and list screens use. */
    public app.issue.LibraryManager myLibrary() {
        return getLibraryManager();
    }

    public app.issue.LibraryManager getMyLibrary() {
        return getLibraryManager();
    }

    /** The page controller under the names the hub, prompts and welcome screens use. */
    public app.actions.ArticleActions navigator() {
        return getArticleActions();
    }

    /** The settings under the name the reader's dialogs read them by. */
    public DataSource readerSettings() {
        return getSettings();
    }

    public app.service.auth.AccountManager getAccountManager() {
        return accountManager();
    }

    private search.SearchDatabase searchDatabase;

    /** The full-text index of the downloaded articles, opened on first use. */
    public synchronized search.SearchDatabase searchDatabase() {
        if (searchDatabase == null) {
            searchDatabase = new search.SearchDatabase(context);
        }
        return searchDatabase;
    }

    public app.actions.ArticleActions getNavigation() {
        return getArticleActions();
    }

    public app.actions.ArticleActions articleActions() {
        return getArticleActions();
    }

    /** The dialogs helper under the names the sign-in web dialog and the gift card use. */
    public ClockTicker dialogs() {
        return clockTicker;
    }

    public ClockTicker getDialogProvider() {
        return clockTicker;
    }

    /** The catalogue under the name the share switchboard finds an issue's publication by. */
    public CatalogRepository getNewspapers() {
        return catalog;
    }

    /** The sign-in state registration shares; a cancelled sign-in clears it. */
    public session.AuthSession getSession() {
        return serviceAuthManager.authState;
    }

    /** The library under the name the download service drops preview-only items through. */
    public final LibraryStore libraryStore = new LibraryStore();

    /** Removes items from the shared library. */
    public final class LibraryStore {
        public void remove(app.issue.LibraryItem item) {
            getLibraryManager().remove(item);
        }
    }

    /** The catalogue under the name the bookmarks feed looks a page set's publication up by. */
    public CatalogRepository catalogRepository() {
        return catalog;
    }

    /** The configuration's feature switches (which destination screens the app offers). */
    public AppConfig.FeatureConfig getFeatureConfig() {
        return getConfig().featureConfig;
    }

    /** The graph's navigator, settings and services as the sign-in dialog's link handler takes them. */
    public final javax.inject.Provider<app.actions.ArticleActions> navigatorProvider = this::getNavigator;

    public final javax.inject.Provider<DataSource> settingsProvider = this::getSettings;

    public final ServicesModule servicesModule = new ServicesModule();

    /** Hands out the graph's service manager. */
    public final class ServicesModule {
        public ServiceManager provideServices() {
            return serviceManager;
        }
    }

    private final analytics.SessionTracker sessionTracker = new analytics.SessionTracker();

    /** Counts the app's usage sessions from the reader screens' resumes. */
    public analytics.SessionTracker sessionTracker() {
        return sessionTracker;
    }

    /** The screens' view-model factory, for the callers that take it as a provider. */
    public final javax.inject.Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider = this::getViewModelFactory;

    /** The storage settings (data folder, automatic cleanup): the user settings. */
    public DataSource getStorageSettings() {
        return getSettings();
    }

    /** The start's subscription check of the primary service. */
    public final subscriptions.SubscriptionSync subscriptionSync;

    /** The analytics trackers under the name the comment share reports through. */
    public final AnalyticsTracker tracker = analyticsTracker;

    private app.hotzone.HotzoneApi hotzoneApi;

    /** The server's hot spot calls. */
    public synchronized app.hotzone.HotzoneApi getApi() {
        if (hotzoneApi == null) {
            hotzoneApi = new app.hotzone.HotzoneApi();
        }
        return hotzoneApi;
    }

    /** Opens the order screens (the OEM order flow buys a store product through it). */
    public app.dispatch.ActionDispatcher getActionDispatcher() {
        return new app.dispatch.ActionDispatcher(this, null, -1);
    }

    /** The settings values that lists copy when they are built (the collections' sort order). */
    public Component getComponent() {
        return new Component(new ValueSetting(settings.preferences.getString("collections_sort_order", "date")));
    }

    /** A snapshot of settings values, read when it is asked for. */
    public static final class Component {
        public final ValueSetting settings;

        public Component(ValueSetting settings) {
            this.settings = settings;
        }
    }

    public static final class ValueSetting {
        public final String value;

        public ValueSetting(String value) {
            this.value = value;
        }
    }

    /** The account's profile store, as the personal-details dialog gets it from the graph. */
    public final javax.inject.Provider<app.repository.UserProfileRepository> userProfileRepositoryProvider = () -> userProfileRepository;

    private app.billing.BillingService billingService;

    /** The app's billing service; a new one is connected when none is held or the last was released. */
    public synchronized app.billing.BillingService billing() {
        if (billingService == null || billingService.released) {
            billingService = new app.billing.BillingService(context);
        }
        return billingService;
    }

    /** Whether the app keeps to one service, from the configuration. */
    public app.data.ServiceSettings getServiceSettings() {
        return new app.data.ServiceSettings(config);
    }

    private app.debug.AppSettingsStore appSettings;

    /** The settings screen's facade over the user settings and the configuration. */
    public synchronized app.debug.AppSettings getAppSettings() {
        if (appSettings == null) {
            appSettings = new app.debug.AppSettingsStore(settings, config, getLibraryManager(), translations, databaseHelper);
        }
        return appSettings;
    }

    private app.debug.DebugModeController debugModeManager;

    /** Debug mode and the server mode of the settings' debug section. */
    public synchronized app.debug.DebugModeController getDebugModeManager() {
        if (debugModeManager == null) {
            session.SessionStore sessionStore = new session.SessionStore(config.serverUrl,
                    context.getSharedPreferences(AppConfig.Companion.getDatabaseName(), android.content.Context.MODE_PRIVATE));
            downloads.ResourceUrlDownloader resourceUrls = new downloads.ResourceUrlDownloader(context);
            debugModeManager = (app.debug.DebugModeController) new app.debug.DebugModeManagerFactory(() -> settings, () -> sessionStore,
                    () -> resourceUrls, () -> serviceAuthManager, () -> serviceManager).get();
        }
        return debugModeManager;
    }

    /** The graph under the start's name, for the screens that ask the bootstrap for their component. */
    public static final class Bootstrap {
        private Bootstrap() {
        }

        /** The graph, or null before initialize has run. */
        public static AppComponent3 getComponent() {
            return instance;
        }
    }
}

package app.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import analytics2.AnalyticsEvents;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsTracker2;

import app.analytics.FirebaseAnalyticsTracker;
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

import logging.Logger2;

import session.AuthSession;

import translation.SettingsViewModel;

/**
 * The app-wide object graph, reached statically: initialize builds it once from the application
 * context, and every screen and service takes its shared parts from here.
 */
public final class AppComponent3 {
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
    /** Where non-fatal throwables go: the log. */
    public final ErrorReporter errorReporter = Logger2::error;
    /** The automatic-translation settings. */
    public final SettingsViewModel translations = new SettingsViewModel();
    /** Runs the library items' downloads in the background. */
    public final DownloadService downloadService = new DownloadService();
    private final CatalogRepository catalog = new CatalogRepository();
    /** The device's hotspot status; no hotspot manager runs yet, so it stays "no hotspot". */
    public final HotspotStatusHolder hotspotStatus = new HotspotStatusHolder();
    /** Hands every analytics event to each tracker the app runs: the log tracker and Firebase. */
    public final AnalyticsTracker analyticsTracker = new AnalyticsTracker(new LinkedHashSet<AnalyticsEvents>());

    private AppComponent3(Context context) {
        this.context = context;
        config = ConfigurationLoader.load(context);
        settings = new DataSource(context);
        databaseHelper = new DatabaseHelper(context);
        buildInfo = settings.appInfo;
        serviceManager = new ServiceCache(context, databaseHelper, databaseHelper, config,
                (SubscriptionCache) SubscriptionCacheProvider.SingletonHolder.INSTANCE.get());
        analyticsTracker.trackers.add(new AnalyticsTracker2(hotspotStatus));
        serviceAuthManager = new ServiceAuthManager(settings, databaseHelper, serviceManager, new AuthSession());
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
            // Firebase's tracker reads the current service as it starts, so it joins once the graph exists.
            instance.analyticsTracker.trackers.add(new FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(appContext), instance.config));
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
    public CatalogRepository getCatalog() {
        return catalog;
    }

    /** The services stored on this device. */
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    /** Registers this device's services with their servers and removes them. */
    public ServiceAuthManager getServiceAuthManager() {
        return serviceAuthManager;
    }
}

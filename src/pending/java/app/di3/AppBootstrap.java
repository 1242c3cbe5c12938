/*
 * Builds the application's dependency graphs at startup in a single constructor pass. It first
 * initializes the core component with a fresh endpoint pair. It then uses the kym flag of the app
 * configuration to pick the service discovery and service info implementations, and registers
 * listeners, integrations and the Piano ID client. Next it builds the startup, media, core,
 * window, background, account and page graphs, storing each in its store's static Holder.graph
 * field, and finally the AppComponent kept in component. One EndpointPair, the core component's
 * ContextModule and one PageControllerModule run through several of these graphs. The later steps
 * read objects the earlier ones put on the core component, so the order of the steps is fixed.
 */
package app.di3;

import accountgraph.AccountGraph;
import accountgraph.AccountGraphBuilder;
import accountgraph.AccountGraphDependencies;
import accountgraph.AccountGraphStore;

import ads.AdSlotRegistry;

import analytics2.AnalyticsTracker;

import app.onboarding.ProfileAnalyticsSource;

import android.content.Context;
import android.text.TextUtils;

import app.service.auth.ServiceAuthManager;

import background.BackgroundGraph;
import background.BackgroundGraphBuilder;
import background.BackgroundGraphStore;

import base.BaseModule;
import base.UtilityModule;

import bus.EventBus;

import clientconfig.ClientConfigRepository;
import app.books.ServiceCacheManager;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.fragment.kym.KymWebLinkExtender;

import config.AppConfiguration;
import config.ConfigurationLoader;
import config.GeneralInfo;
import config.UserSettings;

import converters.JsonConverterFactory;

import app.di.AppDependencies;
import app.di.ContextModule;
import coremodules.CoreComponent;
import coremodules.CoreGraph;
import coremodules.CoreGraphBuilder;
import coremodules.CoreGraphStore;
import app.di.EndpointPair;
import app.di.PageControllerModule;
import coremodules.PageGraph;
import coremodules.PageGraphBuilder;
import coremodules.PageGraphStore;

import device.DeviceInfoProvider;

import discovery.ClientConfigHolder;
import discovery.DefaultServiceDiscovery;
import discovery.ServiceDiscovery;
import discovery.ServiceInfoProvider;
import discovery.ServiceInfoProviderImpl;
import discovery.ServiceProviders;

import app.di.ServiceLocator;

import downloads.ResourceUrlDownloader;

import endpoints.Endpoint;

import eventhandlers.CoreEventHandler;

import events.AppEvent;

import externalid.ExternalIdProvider;

import hotzone.HotzoneController;

import http.HttpClient;

import httplogging.LoggingInterceptor;

import integrations.DefaultIntegration;
import integrations.FacebookIntegration;
import integrations.LocalIntegration;
import integrations.PlayServicesIntegration;
import integrations.TwitterIntegration;

import io.piano.android.id.models.PianoIdApi;

import java.util.ArrayList;
import java.util.Objects;

import links.LinksHandler;

import listeners.ConfigLoadListener;

import logging.AppLogger;

import media.ExternalMediaProvider;

import mediagraph.MediaGraph;
import mediagraph.MediaGraphDependencies;
import mediagraph.MediaGraphStore;

import newspapers.CatalogRepository;

import pairs.ConfigPair;

import piano.IdClient;
import piano.IdClientHolder;
import piano.LoggingMode;

import playservices.PlayServicesChecker;

import resolver.ServiceResolver;

import restclient.RestClient;

import app.sync.SyncScheduler;

import serialization.RequestConfig;

import services.DatabaseHelper;
import services.Resource;
import services.ServiceAccount;
import services.ServiceManager;
import services.ServiceReachability;

import session.SessionStore;

import shared.SharedModule;

import socialid.SocialIdProvider;

import startup.StartupGraph;
import startup.StartupGraphBuilder;
import startup.StartupGraphStore;

import support.AndroidContext;

import sync.SyncMode;

import trackers.TrackerFactory;

import app.splash.TrackerParams;

import window.WindowGraph;
import window.WindowGraphBuilder;
import window.WindowGraphStore;

public final class AppBootstrap {
    /**
     * Read by ComponentHolder.getGraph. The constructor below never assigns it, so getGraph
     * returns null until some code stores a bootstrap here.
     */
    public static AppBootstrap instance;
    /**
     * Static accessor that lets code without a bootstrap reference reach the app graph through
     * instance.
     */
    public static final ComponentHolder holder = new ComponentHolder();
    /**
     * The app graph, built at the very end of the constructor from a ComponentBuilder filled with
     * core component modules and a DependenciesModule.
     */
    public final AppComponent component;

    /**
     * trackerParams is read only in the last loop, so a null trackerParams or trackers list throws
     * only after every static graph holder has already been filled.
     */
    public AppBootstrap(Context context, TrackerParams trackerParams) {
        new AppLogger(context, 1);
        // Both endpoints start as new objects and are paired once. The same EndpointPair instance
        // then goes to CoreComponent.initialize, the account graph, the page graph and the
        // AppComponent, so all of them share it.
        Endpoint firstEndpoint = new Endpoint();
        Endpoint secondEndpoint = new Endpoint();
        EndpointPair endpointPair = new EndpointPair(firstEndpoint, secondEndpoint);
        CoreComponent coreComponent = CoreComponent.initialize(context, endpointPair);
        ConfigurationLoader configurationLoader = coreComponent.configurationLoaderProvider.get();
        // The listener is attached right after the core component exists, so configuration updates
        // published on the store from here on reach the ConfigLoadListener.
        configurationLoader.store.updates.addListener(new ConfigLoadListener(configurationLoader, 10));
        AppConfiguration appConfiguration = coreComponent.appConfiguration();
        ServiceManager serviceManager = coreComponent.serviceManager();
        CatalogRepository newspaperProvider = coreComponent.newspaperProvider();
        ServiceReachability serviceReachability = coreComponent.serviceReachability();
        AppConfiguration appConfiguration2 = coreComponent.appConfiguration();
        ClientConfigRepository clientConfigRepository = coreComponent.clientConfigRepository();
        // ClientConfigHolder joins the configuration with the client config repository, so that
        // ServiceProviders can pass one client config source to whichever discovery is built
        // below.
        ClientConfigHolder clientConfigHolder = new ClientConfigHolder(appConfiguration2, clientConfigRepository);
        ServiceProviders serviceProviders = new ServiceProviders(context, appConfiguration, serviceManager, newspaperProvider, serviceReachability, clientConfigHolder);
        AppConfiguration config = serviceProviders.appConfiguration;
        ServiceDiscovery serviceDiscovery;
        // With kym enabled, DefaultServiceDiscovery is built with a ServiceResolver and the
        // catalog repository. Otherwise the plain ServiceDiscovery is built without either. The
        // chosen object is published on the core component and also reused for the
        // PageControllerModule further down.
        if (config.kym.enabled) {
            // Reading the companion initializes the resolver class first.
            Object resolverCompanion = ServiceResolver.Companion;
            ServiceResolver serviceResolver = new ServiceResolver(serviceProviders.serviceManager);
            serviceDiscovery = new DefaultServiceDiscovery(serviceProviders.context, config, serviceResolver, serviceProviders.newspaperProvider, serviceProviders.serviceManager, serviceProviders.serviceReachability, serviceProviders.clientConfigSource);
        } else {
            serviceDiscovery = new ServiceDiscovery(serviceProviders.context, config, serviceProviders.serviceManager, serviceProviders.serviceReachability, serviceProviders.clientConfigSource);
        }
        coreComponent.serviceDiscoveryHolder.value = serviceDiscovery;
        StartupGraphBuilder startupGraphBuilder = new StartupGraphBuilder();
        ContextModule contextModule = coreComponent.contextModule;
        // Throws NullPointerException at once if the core component has no context module, before
        // any startup graph is stored.
        Objects.requireNonNull(contextModule);
        // Only builder fields that are still null get new AndroidContext instances; a value
        // already set on the builder is kept.
        if (startupGraphBuilder.supportModule == null) {
            startupGraphBuilder.supportModule = new AndroidContext();
        }
        if (startupGraphBuilder.extraSupportModule == null) {
            startupGraphBuilder.extraSupportModule = new AndroidContext();
        }
        AndroidContext startupSupportModule = startupGraphBuilder.supportModule;
        AndroidContext startupExtraSupportModule = startupGraphBuilder.extraSupportModule;
        // A static holder: running the bootstrap again replaces the graph stored here, and the
        // last writer wins. The same holds for the other Holder.graph assignments below.
        StartupGraphStore.Holder.graph = new StartupGraph(contextModule, startupSupportModule, startupExtraSupportModule);
        AppConfiguration appConfiguration3 = coreComponent.appConfiguration();
        // This cast throws ClassCastException if coreComponent.serviceLocator() returns an object
        // that is not a ServiceDiscovery.
        ServiceDiscovery discovery = (ServiceDiscovery) coreComponent.serviceLocator();
        ConfigPair configPair = new ConfigPair(appConfiguration3, discovery);
        AppConfiguration pairedConfig = (AppConfiguration) configPair.first;
        ServiceInfoProvider serviceInfoProvider;
        // The pair only carries the configuration and discovery into this branch. With kym enabled
        // ServiceInfoProviderImpl is used, otherwise the base ServiceInfoProvider, and both get
        // the same two inputs.
        if (pairedConfig.kym.enabled) {
            ServiceDiscovery pairedDiscovery = (ServiceDiscovery) configPair.second;
            serviceInfoProvider = new ServiceInfoProviderImpl(pairedConfig, pairedDiscovery);
        } else {
            ServiceDiscovery pairedDiscovery = (ServiceDiscovery) configPair.second;
            serviceInfoProvider = new ServiceInfoProvider(pairedConfig, pairedDiscovery);
        }
        coreComponent.serviceInfoProvider = serviceInfoProvider;
        coreComponent.linksHandler = new LinksHandler();
        coreComponent.deviceInfoProvider = new DeviceInfoProvider(context);
        // The web link extender is assigned only when kym is enabled. Otherwise the field keeps
        // whatever the core component already held.
        if (coreComponent.appConfiguration().kym.enabled) {
            Object resolverCompanion = ServiceResolver.Companion;
            ServiceManager resolverServiceManager = coreComponent.serviceManager();
            ServiceResolver serviceResolver = new ServiceResolver(resolverServiceManager);
            ServiceManager extenderServiceManager = coreComponent.serviceManager();
            coreComponent.webLinkExtender = new KymWebLinkExtender(context, serviceResolver, extenderServiceManager);
        }
        ArrayList analyticsSources = coreComponent.analyticsSources;
        SyncMode syncMode = SyncMode.Merge;
        // The profile analytics source is appended to the core component's list in Merge sync
        // mode.
        analyticsSources.add(new ProfileAnalyticsSource(syncMode));
        AppConfiguration appConfiguration4 = coreComponent.appConfiguration();
        ServiceManager serviceManager2 = coreComponent.serviceManager();
        coreComponent.adSlotRegistry = new AdSlotRegistry(context, appConfiguration4, serviceManager2);
        SyncScheduler.schedule(coreComponent.syncTasks);
        // From this point on, every AppEvent posted to the default bus goes to a CoreEventHandler
        // that holds the core component.
        EventBus.DEFAULT.listen(AppEvent.class).subscribe(new CoreEventHandler(coreComponent, 29));
        ClientConfigRepository integrationRepository = coreComponent.clientConfigRepository();
        // Integrations are added in a fixed order. The Play services integration goes in only when
        // the checker returns 0. Facebook and Twitter go in only when their app id string resource
        // is non-empty. The local and default integrations are always added last.
        if (PlayServicesChecker.INSTANCE.availability(context) == 0) {
            integrationRepository.addIntegration(new PlayServicesIntegration());
        }
        if (!TextUtils.isEmpty(context.getString(R.string.facebook_app_id))) {
            integrationRepository.addIntegration(new FacebookIntegration());
        }
        if (!TextUtils.isEmpty(context.getString(R.string.twitter_app_id))) {
            integrationRepository.addIntegration(new TwitterIntegration(context));
        }
        integrationRepository.addIntegration(new LocalIntegration(context));
        integrationRepository.addIntegration(new DefaultIntegration());
        ServiceCacheManager serviceCacheManager = coreComponent.serviceCacheManager;
        // Primes account state for the active service. A cached account is published as a
        // Resource.Success with false as its second argument. A missing account triggers
        // reloadAccount. With no active service nothing happens.
        Service service = serviceCacheManager.serviceManager.getActiveService();
        if (service != null) {
            ServiceAccount account = service.account;
            if (account != null) {
                serviceCacheManager.accountUpdates(service).publish(new Resource.Success<>(account, false));
            } else {
                serviceCacheManager.reloadAccount(service);
            }
        }
        UserSettings userSettings = coreComponent.userSettings();
        boolean experimentEnabled = coreComponent.appConfiguration().onboarding.experimentEnabled;
        // The onboarding experiment flag from configuration is written to preferences under
        // show_onboarding_experiment_state, and only then is refresh called on the user settings.
        userSettings.preferences.edit().putBoolean("show_onboarding_experiment_state", experimentEnabled).apply();
        coreComponent.userSettings().refresh();
        // The Piano values come from CoreComponent.getInstance() rather than the local
        // coreComponent. Both strings must be non-null because length() is called on them. If
        // either is empty, for example an empty application id, the whole Piano setup is skipped.
        String pianoEndpoint = CoreComponent.getInstance().appConfiguration().piano.endpoint;
        String pianoApplicationId = CoreComponent.getInstance().appConfiguration().piano.applicationId;
        if (pianoEndpoint.length() > 0 && pianoApplicationId.length() > 0) {
            // The Piano ID client is created once and shared.
            IdClient idClient = IdClientHolder.client;
            // The client is built only when the holder is empty; a client already held is reused
            // as is.
            if (idClient == null) {
                HttpClient.Builder httpClientBuilder = new HttpClient.Builder();
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
                loggingInterceptor.setLevel(LoggingInterceptor.Level.NONE);
                httpClientBuilder.interceptors.add(loggingInterceptor);
                HttpClient httpClient = new HttpClient(httpClientBuilder);
                // One RequestConfig feeds both the JSON converter and the IdClient, so response
                // conversion and the client share the same configuration.
                RequestConfig.Builder requestConfigBuilder = new RequestConfig.Builder();
                requestConfigBuilder.add(LoggingMode.DEFAULT);
                RequestConfig requestConfig = new RequestConfig(requestConfigBuilder);
                RestClient.Builder restClientBuilder = new RestClient.Builder();
                restClientBuilder.client = httpClient;
                restClientBuilder.baseUrl(pianoEndpoint);
                JsonConverterFactory converterFactory = new JsonConverterFactory(requestConfig);
                restClientBuilder.converterFactories.add(converterFactory);
                // The REST client targets the configured Piano endpoint, and PianoIdApi is bound
                // to it.
                PianoIdApi api = restClientBuilder.build().create(PianoIdApi.class);
                idClient = new IdClient(api, requestConfig, pianoApplicationId);
                IdClientHolder.client = idClient;
            }
            // These two providers are added on every pass through this block, including when the
            // client came from the holder.
            idClient.addProvider(new SocialIdProvider());
            idClient.addProvider(new ExternalIdProvider());
        }
        UserSettings userSettings2 = coreComponent.userSettings();
        AppConfiguration appConfiguration5 = coreComponent.appConfiguration();
        ExternalMediaProvider externalMediaProvider = coreComponent.mediaModule.externalMediaProvider;
        AnalyticsTracker analyticsTracker = coreComponent.analyticsTracker;
        HotzoneController hotzoneController = coreComponent.hotzoneController();
        GeneralInfo generalInfo = coreComponent.generalInfo;
        ServiceLocator serviceLocator = coreComponent.serviceLocator();
        SessionStore sessionStore = coreComponent.sessionGraph.sessionStoreProvider.get();
        ResourceUrlDownloader resourceUrlDownloader = coreComponent.resourceUrlDownloader();
        ServiceAuthManager deviceAuthorizationManager = coreComponent.deviceAuthorizationManager();
        ServiceManager serviceManager3 = coreComponent.serviceManager();
        // Media graph dependencies are read from the core component at this point. The session
        // store comes from the session graph's provider rather than from an accessor.
        MediaGraphDependencies mediaGraphDependencies = new MediaGraphDependencies(userSettings2, appConfiguration5, externalMediaProvider, analyticsTracker, hotzoneController, generalInfo, serviceLocator, sessionStore, resourceUrlDownloader, deviceAuthorizationManager, serviceManager3, context);
        MediaGraphStore.Holder.graph = new MediaGraph(mediaGraphDependencies);
        CoreGraphBuilder coreGraphBuilder = new CoreGraphBuilder();
        // This only checks that the core component's support module is present; the core graph
        // itself does not take it.
        Objects.requireNonNull(coreComponent.supportModule);
        ContextModule contextModule2 = coreComponent.contextModule;
        Objects.requireNonNull(contextModule2);
        if (coreGraphBuilder.sharedModule == null) {
            coreGraphBuilder.sharedModule = new SharedModule();
        }
        if (coreGraphBuilder.utilityModule == null) {
            coreGraphBuilder.utilityModule = new UtilityModule();
        }
        SharedModule coreSharedModule = coreGraphBuilder.sharedModule;
        UtilityModule coreUtilityModule = coreGraphBuilder.utilityModule;
        // The core graph takes the context module together with the builder's shared module and
        // utility module.
        CoreGraphStore.Holder.graph = new CoreGraph(contextModule2, coreSharedModule, coreUtilityModule);
        WindowGraphBuilder windowGraphBuilder = new WindowGraphBuilder();
        // The layout module is set before the null checks, so the window graph uses this instance.
        // The utility and shared modules fall back to new instances only when they are null.
        windowGraphBuilder.layoutModule = new androidx.window.layout.d_2();
        ContextModule contextModule3 = coreComponent.contextModule;
        Objects.requireNonNull(contextModule3);
        if (windowGraphBuilder.layoutModule == null) {
            windowGraphBuilder.layoutModule = new androidx.window.layout.d_2();
        }
        if (windowGraphBuilder.utilityModule == null) {
            windowGraphBuilder.utilityModule = new UtilityModule();
        }
        if (windowGraphBuilder.sharedModule == null) {
            windowGraphBuilder.sharedModule = new SharedModule();
        }
        androidx.window.layout.d_2 windowLayoutModule = windowGraphBuilder.layoutModule;
        UtilityModule windowUtilityModule = windowGraphBuilder.utilityModule;
        SharedModule windowSharedModule = windowGraphBuilder.sharedModule;
        WindowGraphStore.Holder.graph = new WindowGraph(windowLayoutModule, contextModule3, windowUtilityModule, windowSharedModule);
        BackgroundGraphBuilder backgroundGraphBuilder = new BackgroundGraphBuilder();
        ContextModule contextModule4 = coreComponent.contextModule;
        Objects.requireNonNull(contextModule4);
        if (backgroundGraphBuilder.supportModule == null) {
            backgroundGraphBuilder.supportModule = new AndroidContext();
        }
        AndroidContext backgroundSupportModule = backgroundGraphBuilder.supportModule;
        // The background graph needs only the context module and an AndroidContext support module.
        BackgroundGraphStore.Holder.graph = new BackgroundGraph(contextModule4, backgroundSupportModule);
        AccountGraphBuilder accountGraphBuilder = new AccountGraphBuilder();
        // The account graph reuses the same endpointPair and context module as the core component.
        accountGraphBuilder.endpointPair = endpointPair;
        ContextModule contextModule5 = coreComponent.contextModule;
        Objects.requireNonNull(contextModule5);
        accountGraphBuilder.contextModule = contextModule5;
        UserSettings userSettings3 = coreComponent.userSettings();
        AppConfiguration appConfiguration6 = coreComponent.appConfiguration();
        AnalyticsTracker analyticsTracker2 = coreComponent.analyticsTracker;
        HotzoneController hotzoneController2 = coreComponent.hotzoneController();
        GeneralInfo generalInfo2 = coreComponent.generalInfo;
        ServiceLocator serviceLocator2 = coreComponent.serviceLocator();
        SessionStore sessionStore2 = coreComponent.sessionGraph.sessionStoreProvider.get();
        ResourceUrlDownloader resourceUrlDownloader2 = coreComponent.resourceUrlDownloader();
        ServiceAuthManager deviceAuthorizationManager2 = coreComponent.deviceAuthorizationManager();
        ServiceManager serviceManager4 = coreComponent.serviceManager();
        // The account dependencies are built from the core component services as read here, with
        // the session store again taken from the session graph's provider.
        accountGraphBuilder.dependencies = new AccountGraphDependencies(userSettings3, appConfiguration6, analyticsTracker2, hotzoneController2, generalInfo2, serviceLocator2, sessionStore2, resourceUrlDownloader2, deviceAuthorizationManager2, serviceManager4);
        if (accountGraphBuilder.baseModule == null) {
            accountGraphBuilder.baseModule = new BaseModule();
        }
        // The three supplied modules are passed to AndroidContext.requireModule with their class
        // before the graph is built. Only the base module has a default.
        AndroidContext.requireModule(accountGraphBuilder.contextModule, ContextModule.class);
        AndroidContext.requireModule(accountGraphBuilder.endpointPair, EndpointPair.class);
        AndroidContext.requireModule(accountGraphBuilder.dependencies, AccountGraphDependencies.class);
        BaseModule accountBaseModule = accountGraphBuilder.baseModule;
        ContextModule accountContextModule = accountGraphBuilder.contextModule;
        EndpointPair accountEndpointPair = accountGraphBuilder.endpointPair;
        AccountGraphDependencies accountDependencies = accountGraphBuilder.dependencies;
        AccountGraphStore.Holder.graph = new AccountGraph(accountBaseModule, accountContextModule, accountEndpointPair, accountDependencies);
        // This PageControllerModule carries the discovery chosen above and is shared by the page
        // graph and the AppComponent.
        PageControllerModule pageControllerModule = new PageControllerModule();
        pageControllerModule.serviceDiscovery = serviceDiscovery;
        PageGraphBuilder pageGraphBuilder = new PageGraphBuilder();
        BaseModule baseModule = coreComponent.baseModule;
        Objects.requireNonNull(baseModule);
        pageGraphBuilder.baseModule = baseModule;
        ContextModule contextModule6 = coreComponent.contextModule;
        Objects.requireNonNull(contextModule6);
        pageGraphBuilder.contextModule = contextModule6;
        pageGraphBuilder.pageControllerModule = pageControllerModule;
        // appModule is only checked for presence; it is not passed to the page graph.
        Objects.requireNonNull(coreComponent.appModule);
        AndroidContext supportModule = coreComponent.supportModule;
        Objects.requireNonNull(supportModule);
        pageGraphBuilder.supportModule = supportModule;
        pageGraphBuilder.endpointPair = endpointPair;
        ServiceManager serviceManager5 = coreComponent.serviceManager();
        GeneralInfo generalInfo3 = coreComponent.generalInfo;
        DatabaseHelper databaseHelper = coreComponent.databaseHelper;
        AppConfiguration appConfiguration7 = coreComponent.appConfiguration();
        UserSettings userSettings4 = coreComponent.userSettings();
        // The page-level app dependencies come from the core component: service manager, general
        // info, database helper, configuration and user settings.
        pageGraphBuilder.appDependencies = new AppDependencies(serviceManager5, generalInfo3, databaseHelper, appConfiguration7, userSettings4);
        AndroidContext.requireModule(pageGraphBuilder.contextModule, ContextModule.class);
        // Fields already set from the core component keep their values. Only fields that are still
        // null get default instances, such as the extra and additional support modules, the
        // utility module and the shared module.
        if (pageGraphBuilder.baseModule == null) {
            pageGraphBuilder.baseModule = new BaseModule();
        }
        if (pageGraphBuilder.supportModule == null) {
            pageGraphBuilder.supportModule = new AndroidContext();
        }
        AndroidContext.requireModule(pageGraphBuilder.endpointPair, EndpointPair.class);
        if (pageGraphBuilder.pageControllerModule == null) {
            pageGraphBuilder.pageControllerModule = new PageControllerModule();
        }
        AndroidContext.requireModule(pageGraphBuilder.appDependencies, AppDependencies.class);
        if (pageGraphBuilder.extraSupportModule == null) {
            pageGraphBuilder.extraSupportModule = new AndroidContext();
        }
        if (pageGraphBuilder.additionalSupportModule == null) {
            pageGraphBuilder.additionalSupportModule = new AndroidContext();
        }
        if (pageGraphBuilder.utilityModule == null) {
            pageGraphBuilder.utilityModule = new UtilityModule();
        }
        if (pageGraphBuilder.sharedModule == null) {
            pageGraphBuilder.sharedModule = new SharedModule();
        }
        ContextModule pageContextModule = pageGraphBuilder.contextModule;
        BaseModule pageBaseModule = pageGraphBuilder.baseModule;
        AndroidContext pageSupportModule = pageGraphBuilder.supportModule;
        EndpointPair pageEndpointPair = pageGraphBuilder.endpointPair;
        PageControllerModule pagePageControllerModule = pageGraphBuilder.pageControllerModule;
        AppDependencies pageAppDependencies = pageGraphBuilder.appDependencies;
        AndroidContext pageExtraSupportModule = pageGraphBuilder.extraSupportModule;
        AndroidContext pageAdditionalSupportModule = pageGraphBuilder.additionalSupportModule;
        UtilityModule pageUtilityModule = pageGraphBuilder.utilityModule;
        SharedModule pageSharedModule = pageGraphBuilder.sharedModule;
        // Arguments follow the PageGraph constructor order: context, base, support, endpoints,
        // page controller, app dependencies, two extra support modules, utility, shared.
        PageGraphStore.Holder.graph = new PageGraph(pageContextModule, pageBaseModule, pageSupportModule, pageEndpointPair, pagePageControllerModule, pageAppDependencies, pageExtraSupportModule, pageAdditionalSupportModule, pageUtilityModule, pageSharedModule);
        // This mirrors the page graph setup, but it takes a DependenciesModule instead of
        // AppDependencies and has no utility or shared module.
        ComponentBuilder componentBuilder = new ComponentBuilder();
        BaseModule baseModule2 = coreComponent.baseModule;
        Objects.requireNonNull(baseModule2);
        componentBuilder.baseModule = baseModule2;
        ContextModule contextModule7 = coreComponent.contextModule;
        Objects.requireNonNull(contextModule7);
        componentBuilder.contextModule = contextModule7;
        componentBuilder.pageControllerModule = pageControllerModule;
        Objects.requireNonNull(coreComponent.appModule);
        componentBuilder.endpointPair = endpointPair;
        AndroidContext supportModule2 = coreComponent.supportModule;
        Objects.requireNonNull(supportModule2);
        componentBuilder.supportModule = supportModule2;
        UserSettings userSettings5 = coreComponent.userSettings();
        ClientConfigRepository clientConfigRepository2 = coreComponent.clientConfigRepository();
        AppConfiguration appConfiguration8 = coreComponent.appConfiguration();
        HotzoneController hotzoneController3 = coreComponent.hotzoneController();
        GeneralInfo generalInfo4 = coreComponent.generalInfo;
        ResourceUrlDownloader resourceUrlDownloader3 = coreComponent.resourceUrlDownloader();
        ServiceAuthManager deviceAuthorizationManager3 = coreComponent.deviceAuthorizationManager();
        ServiceManager serviceManager6 = coreComponent.serviceManager();
        // The argument order differs from the reads above: the client config repository is passed
        // last.
        componentBuilder.dependenciesModule = new DependenciesModule(userSettings5, appConfiguration8, hotzoneController3, generalInfo4, resourceUrlDownloader3, deviceAuthorizationManager3, serviceManager6, clientConfigRepository2);
        if (componentBuilder.baseModule == null) {
            componentBuilder.baseModule = new BaseModule();
        }
        if (componentBuilder.supportModule == null) {
            componentBuilder.supportModule = new AndroidContext();
        }
        AndroidContext.requireModule(componentBuilder.endpointPair, EndpointPair.class);
        AndroidContext.requireModule(componentBuilder.contextModule, ContextModule.class);
        if (componentBuilder.pageControllerModule == null) {
            componentBuilder.pageControllerModule = new PageControllerModule();
        }
        if (componentBuilder.extraSupportModule == null) {
            componentBuilder.extraSupportModule = new AndroidContext();
        }
        if (componentBuilder.additionalSupportModule == null) {
            componentBuilder.additionalSupportModule = new AndroidContext();
        }
        AndroidContext.requireModule(componentBuilder.dependenciesModule, DependenciesModule.class);
        BaseModule componentBaseModule = componentBuilder.baseModule;
        AndroidContext componentSupportModule = componentBuilder.supportModule;
        EndpointPair componentEndpointPair = componentBuilder.endpointPair;
        ContextModule componentContextModule = componentBuilder.contextModule;
        PageControllerModule componentPageControllerModule = componentBuilder.pageControllerModule;
        AndroidContext componentExtraSupportModule = componentBuilder.extraSupportModule;
        AndroidContext componentAdditionalSupportModule = componentBuilder.additionalSupportModule;
        DependenciesModule componentDependenciesModule = componentBuilder.dependenciesModule;
        // Assigned exactly once, after every static graph holder has been filled.
        this.component = new AppComponent(componentBaseModule, componentSupportModule, componentEndpointPair, componentContextModule, componentPageControllerModule, componentExtraSupportModule, componentAdditionalSupportModule, componentDependenciesModule);
        // Trackers are created only now, after the graphs exist. Each factory's create() result is
        // added to the core analytics tracker in list order.
        for (TrackerFactory trackerFactory : trackerParams.trackers) {
            coreComponent.analyticsTracker.addTracker(trackerFactory.create());
        }
    }

    public static final class ComponentHolder {
        /**
         * Returns null while instance is unset. Otherwise it returns that bootstrap's AppComponent
         * typed as an AppGraph.
         */
        public final AppGraph getGraph() {
            AppBootstrap appBootstrap = AppBootstrap.instance;
            return appBootstrap != null ? appBootstrap.component : null;
        }
    }
}

/*
 * Builds the application's dependency graph in its constructor by passing provider factories into
 * one another and wrapping most of them in Providers.cached. Order matters: each provider is
 * created after every provider it receives, starting from the Context provider derived from
 * ContextModule. Config, general info and settings feed the DatabaseHelper provider, which with
 * the subscription cache feeds the ServiceManager provider. The last step gathers seven factories
 * under their class keys into a ComponentMap and builds the analytics provider from that map.
 */
package app.di;

import di.Provider;

import app.core.ResourceProvider;

import app.core.DatabaseHelper;

import app.core.ServiceManager;

import app.core.ProviderFactory;

import app.core.ServiceCacheFactory;

import app.catalog.GeneralInfoFactory;

import app.util.AppUtils;

import app.autotranslate.settings.BindingFactory;

import cache.SubscriptionCache;

import cache.SubscriptionCacheProvider;

import com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfilesFactory;

import config.AppConfig;

import config.GeneralInfo;

import config.DataModule;

import config.DataSource;

import di.internal.ComponentMap;

import di.internal.Providers;

import resources.ConfigModule;

import analytics2.ModelModule;

import analytics2.AnalyticsFactory;

import modules.AndroidContext;

import prefs.ContextPreferences;

import drm.DrmBinding;

import drm.DrmBindingProvider;

import tracking.TrackerHandler;

import errors.ErrorReporter;

import errors.ErrorReporterProvider;

import about.AboutBinding;

import payment.PaymentRequest;

import payment.PaymentProvider;

import profiles.ProfileReporter;

public final class AppComponent implements SettingsViewModel {
    public Provider<ResourceProvider> eventSource;
    public CoreProvidersFactory coreProviders;
    public CustomProfilesFactory profileTracker;
    public PreferencesFactory serviceProviders;
    public ComponentMap dispatchMap;
    public Provider<AppConfig> configProvider;
    public Provider<GeneralInfo> generalInfoProvider;
    public BindingFactory bindingFactory;
    public Provider<DataSource> settingsProvider;
    public Provider<DatabaseHelper> contextProvider;
    public Provider<SubscriptionCache> clientProvider;
    public Provider<ServiceManager> sessionProvider;
    public CustomProfilesFactory profileReporter;
    public Provider<EventTracker> dispatcherProvider;

    public AppComponent(ContextModule ctxModule, AppUtils utils, AndroidContext androidCtx) {
        // Created with kind 0, so its get returns the ContextModule's Context; it is the root that
        // most later factories receive.
        CoreProvidersFactory contextFactory = CoreProvidersFactory.create(ctxModule);
        coreProviders = contextFactory;
        // Kind 1 makes this factory yield a new ContextPreferences for the Context on each get; it
        // is not wrapped in Providers.cached and is later registered under ContextPreferences.
        serviceProviders = new PreferencesFactory(utils, contextFactory, 1);
        Provider resourceProvider = eventSource = Providers.cached(
                ConfigModule.create(androidCtx, contextFactory));
        profileTracker = new CustomProfilesFactory(resourceProvider, 1);
        this.generalInfoProvider = Providers.cached(GeneralInfoFactory.create(coreProviders));
        // The ModelModule provider is stored as configProvider and also passed to BindingFactory
        // and DataModule, so all three use the same provider object.
        Provider lazyModel = Providers.cached(ModelModule.create(coreProviders));
        configProvider = lazyModel;
        Provider<GeneralInfo> generalProvider = this.generalInfoProvider;

        bindingFactory = new BindingFactory(generalProvider, lazyModel, 1);
        Provider settingsProvider = this.settingsProvider = Providers.cached(
                DataModule.create(coreProviders, lazyModel, generalProvider));

        // This DatabaseHelper provider takes the Context, settings, general info and config
        // providers, so it is created after all four.
        contextProvider = Providers.cached(ProviderFactory.forPaymentService(coreProviders, settingsProvider, this.generalInfoProvider, configProvider));

        Provider clientProvider = this.clientProvider = Providers.cached(SubscriptionCacheProvider.ThemeFactory.instance);

        Provider sessionProvider = this.sessionProvider = Providers.cached(
                ServiceCacheFactory.forServiceCache(coreProviders, contextProvider, this.generalInfoProvider, configProvider, clientProvider));
        // Unlike profileTracker, which wraps the resource provider with 1, this reporter wraps the
        // session provider with 4; it is registered under ProfileReporter.
        profileReporter = new CustomProfilesFactory(sessionProvider, 4);

        // A capacity of 7 matches the seven put calls below, each mapping a key class to the
        // factory that builds it.
        ComponentMap.ComponentMapBuilder builder =
                new ComponentMap.ComponentMapBuilder<>(7);
        builder.put(ContextPreferences.class, serviceProviders);
        builder.put(DrmBinding.class, DrmBindingProvider.Factory.instance);
        builder.put(TrackerHandler.class, profileTracker);
        builder.put(ErrorReporter.class, ErrorReporterProvider.Factory.instance);
        builder.put(AboutBinding.class, bindingFactory);
        builder.put(PaymentRequest.class, PaymentProvider.Factory.instance);
        builder.put(ProfileReporter.class, profileReporter);
        dispatchMap = builder.build();

        // Built last because AnalyticsFactory.ofMap takes the completed map.
        dispatcherProvider = Providers.cached(AnalyticsFactory.ofMap(dispatchMap));

    }
}

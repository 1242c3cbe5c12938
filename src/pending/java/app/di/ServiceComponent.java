/*
 * Wires the service-side graph in its constructor, wrapping each provider in Providers.cached. The
 * Context provider from ContextModule feeds config, preferences and the login store, and the login
 * store also takes the HttpModule provider and the SessionStore provider built just before it.
 * Radio comes from the thumbnail binder with 5, and the player needs the feature flags, login
 * store and radio providers, so it is wired last.
 */
package app.di;

import di.Provider;

import di.internal.Providers;

import settings.NewspaperThumbnailBinder;

import app.info.GeneralAppInfo;

import config.AppConfig;

import db.PlayerFactory;

import session.LoginStore;

import session.SessionStore;

import app.util2.FeatureFlags;

import radio.RadioModule;

import player.PlayerModule;

import analytics2.ModelModule;

public final class ServiceComponent implements ServiceLocator {
    public Provider<GeneralAppInfo> sessionManager;
    public Provider<AppConfig> configProvider;
    public Provider<LoginStore> requestHelperProvider;
    public Provider<SessionStore> preferencesStore;
    public CoreProvidersFactory providers;
    public Provider<RadioModule> radioProvider;
    public Provider<PlayerModule> playerProvider;

    public ServiceComponent(ContextModule ctxModule, FeatureFlags appboyModule,
                            NewspaperThumbnailBinder middleware) {
        providers = CoreProvidersFactory.create(ctxModule);
        configProvider = Providers.cached(ModelModule.create(providers));

        Provider sessionManager = this.sessionManager = Providers.cached(HttpModule.create(ctxModule));

        // PreferencesFactory.create picks the kind that returns the shared SessionStore.
        Provider preferencesStore = this.preferencesStore = Providers.cached(
                PreferencesFactory.create(ctxModule, providers));

        Provider requestHelperProvider = this.requestHelperProvider = Providers.cached(
                new LoginStoreFactory(ctxModule, providers, sessionManager, preferencesStore));

        Provider radioProvider = this.radioProvider = Providers.cached(new ProviderFactory2(middleware, 5));

        playerProvider = Providers.cached(new PlayerFactory(appboyModule, requestHelperProvider, radioProvider));
    }
}

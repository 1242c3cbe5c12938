/*
 * Builds one of two view models from four injected providers, picking the constructor by kind.
 * Kind 0 gives an ArticlePagerViewModel; any other kind gives a SettingsViewModel. Each get()
 * reads all four providers again and returns a new instance.
 */
package app.article;

import ads.AdvertisementViewBuilder;

import analytics2.AnalyticsTracker;

import config.AppConfig;

import app.core.ServiceCache;

import javax.inject.Provider;

import app.debug.AppSettings;

import app.debug.DebugModeController;

import app.debug.HotzoneState;

import settings.SettingsViewModel;

public final class ViewModelFactory implements Provider {
    /**
     * Chooses the view model to build; only 0 is tested, and every other value gives
     * SettingsViewModel.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    @Override
    public final Object get() {
        Object result;
        switch(this.kind) {
        case 0:
            // Providers are read in order; a provider of the wrong type for its place fails here
            // with ClassCastException.
            AppConfig appConfig = (AppConfig)this.firstProvider.get();
            ServiceCache serviceCache = (ServiceCache)this.secondProvider.get();
            AnalyticsTracker analyticsTracker = (AnalyticsTracker)this.thirdProvider.get();
            AdvertisementViewBuilder advertisementViewBuilder = (AdvertisementViewBuilder)this.fourthProvider.get();
            result = new ArticlePagerViewModel(appConfig, serviceCache, analyticsTracker, advertisementViewBuilder);
            break;
        default:
            // Here the same four providers must supply settings, analytics, hotzone and debug-mode
            // objects instead.
            AppSettings appSettings = (AppSettings)this.firstProvider.get();
            AnalyticsTracker settingsAnalytics = (AnalyticsTracker)this.secondProvider.get();
            HotzoneState hotzoneState = (HotzoneState)this.thirdProvider.get();
            DebugModeController debugModeController = (DebugModeController)this.fourthProvider.get();
            result = new SettingsViewModel(appSettings, settingsAnalytics, hotzoneState, debugModeController);
        }

        return result;
    }

    /**
     * kind comes last, after the providers in the order the chosen constructor takes them.
     */
    public ViewModelFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}

/*
 * Groups the modules and the ad endpoint pair as mutable fields; appModule, analyticsModule and
 * radioModule all share the AndroidContext type.
 */
package app.di;

import settings.PreferencesModule;

import settings.NewspaperThumbnailBinder;

import modules.AndroidContext;

import app.util2.FeatureFlags;

public final class ModuleSet {
    public ContextModule contextModule;
    public AndroidContext appModule;
    public PageControllerModule cacheModule;
    public AndroidContext analyticsModule;
    public AppDependencies bookModule;
    public FeatureFlags appboyModule;
    public PreferencesModule networkModule;
    public AndroidContext radioModule;
    public NewspaperThumbnailBinder settingsModule;
    public EndpointPair endpointPair;
}

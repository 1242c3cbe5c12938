/*
 * Holds the feature-flag and thumbnail-binder modules as two mutable fields.
 */
package app.di;

import settings.NewspaperThumbnailBinder;

import app.util2.FeatureFlags;

public final class ModuleBundle {
    public FeatureFlags appboyModule;
    public NewspaperThumbnailBinder settingsModule;
}

package prefs;

import java.io.File;

import config.DataSource;

/** The user's choice of download folder, as the settings' storage picker reads it. */
public final class StoragePreferences {
    private final DataSource settings;

    public StoragePreferences(DataSource settings) {
        this.settings = settings;
    }

    /** The chosen folder, or null when the default one is used. */
    public File getCurrentStorage() {
        return settings.selectedDir;
    }
}

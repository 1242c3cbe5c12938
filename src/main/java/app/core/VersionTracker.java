/*
 * Singleton that, when first created, records the installed app version if the stored one differs.
 * The stored value is the version name, a pipe, then further text. The settings must be available
 * through AppComponent3 before getInstance is first called.
 */
package app.core;

import android.text.TextUtils;

import app.di.AppComponent3;
import config.DataSource;
import app.util.DateFormats;

import java.text.SimpleDateFormat;

public final class VersionTracker {
    public DataSource settings;
    public int retryCount;
    public long lastCheckTime;
    public static volatile VersionTracker instance;
    /** Activities started and not yet stopped; 0 means the app is in the background. */
    public int startedActivities;
    /** When the current foreground session began (ms). */
    public long sessionStartTime;

    /**
     * Double-checked locking on the volatile instance, so only one tracker is ever built.
     */
    public static VersionTracker getInstance() {
        if (VersionTracker.instance == null) {
            synchronized (VersionTracker.class) {
                if (VersionTracker.instance == null) {
                    VersionTracker.instance = new VersionTracker();
                }

                return VersionTracker.instance;
            }
        }

        return VersionTracker.instance;
    }

    public VersionTracker() {
        settings = AppComponent3.getInstance().getSettings();
        String installedTime = this.settings.preferences.getString("current_version_installed_time", null);
        SimpleDateFormat dateFormat = DateFormats.DEFAULT_FORMAT;
        if (!TextUtils.isEmpty(installedTime)) {
            DataSource source = this.settings;
            String[] parts = installedTime.split("\\|");
            // Only the part before the first pipe is compared. A missing or empty stored value
            // also triggers the update.
            if (!source.appInfo.versionName.equals(parts[0])) {
                source.updateInstalledVersion();
            }

        } else {
            DataSource source = this.settings;
            source.updateInstalledVersion();
        }
    }
}

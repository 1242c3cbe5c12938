package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.core.StorageUtils;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import app.dialog.DialogEvent;
import bus.RxBus;

import java.io.File;
import java.util.List;

/**
 * The user's settings, kept in the default SharedPreferences. The public fields are copies of
 * their preferences, read at construction and again by refresh(); code that sets such a field
 * writes its preference itself.
 */
public class DataSource {
    /** The choices for keeping the reader awake, in milliseconds; 0 is off. */
    public static final long[] POSTPONE_SLEEP_VALUES = {0L, 5 * 60_000L, 10 * 60_000L, 15 * 60_000L, 30 * 60_000L};

    public final SharedPreferences preferences;
    /** The same preferences, under the names the settings facade (app.debug.AppSettingsStore) reads. */
    public final SharedPreferences prefs;
    public final SharedPreferences defaultPrefs;
    /** This app's own package info (versionName etc.). */
    public final PackageInfo appInfo;
    public int lastView;
    public boolean singleTapZoom;
    public boolean accordion;
    public boolean fullScreenHighlight;
    /** The folder chosen for downloads, or null when none was chosen. */
    public File selectedDir;
    /** How long the reader stays awake, one of POSTPONE_SLEEP_VALUES. */
    public long postponeSleep;
    private final Context context;

    public DataSource(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        prefs = preferences;
        defaultPrefs = preferences;
        try {
            appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        refresh();
    }

    /** Reads the public fields again from the preferences. */
    public void refresh() {
        lastView = preferences.getInt("last_view", 0);
        singleTapZoom = preferences.getBoolean("single_tap_zoom", false);
        accordion = preferences.getBoolean("show_accordion_auto", false);
        fullScreenHighlight = preferences.getBoolean("show_highlight_full_screen", false);
        String dir = preferences.getString("selected_dir", null);
        selectedDir = dir != null ? new File(dir) : null;
        postponeSleep = preferences.getLong("postpone_sleep", 0L);
    }

    /** Without a connection the reader plays and shows downloaded issues only. */
    public boolean isOfflineMode() {
        return !app.core.NetworkUtils.isNetworkConnected();
    }

    /** External storage may hold downloads unless the user chose internal memory. */
    public boolean isExternalAllowed() {
        return !preferences.getBoolean("use_internal_storage", false);
    }

    /** The sort order of publication lists: the configured one (sorting.byOrder), as the publications screens sort. */
    public NewspaperFilter.SortType getNewspaperSortType() {
        return app.di.AppComponent3.getInstance().getConfig().sorting.byOrder ? NewspaperFilter.SortType.Order : NewspaperFilter.SortType.Rate;
    }

    /** Stores the user's answer to the internal-memory question; its data folder becomes the selected one. */
    public void setUseInternalStorage(boolean useInternal) {
        preferences.edit().putBoolean("use_internal_storage", useInternal).apply();
        selectedDir = StorageUtils.getDataDir(true);
        preferences.edit().putString("selected_dir", selectedDir.getAbsolutePath()).apply();
    }

    /** A separate preferences file of this app, e.g. "Hotspot". */
    public SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs(String name) {
        return getPreferences(name);
    }

    /** Whether downloads may use Wi-Fi only. */
    public boolean isWifiOnly() {
        return preferences.getBoolean("data_access_wifi", false);
    }

    /** Stores whether the user's info is to be asked for when the next order ends (OpenNewspaperCallback). */
    public void setUserInfoRequested(boolean requested) {
        preferences.edit().putBoolean("request_user_info", requested).apply();
    }

    /** Stores the Wi-Fi-only choice; notify tells the download screens (IssueEvents.DataAccessChanged). */
    public void setDataAccess(boolean wifiOnly, boolean notify) {
        preferences.edit().putBoolean("data_access_wifi", wifiOnly).apply();
        if (notify) {
            RxBus.instance.post(new app.issue.IssueEvents.DataAccessChanged());
        }
    }

    public boolean isAutoDownload() {
        return preferences.getBoolean("auto_download", false);
    }

    /** Whether the periodic library sync (SyncScheduler's "sync_work") is on: the settings' automatic delivery. */
    public boolean isSyncEnabled() {
        return preferences.getBoolean("auto_delivery", false);
    }

    /** The settings' automatic delivery switch; SyncScheduler.updateSyncWork schedules or cancels the sync by it. */
    public void setSyncEnabled(boolean enabled) {
        preferences.edit().putBoolean("auto_delivery", enabled).apply();
    }

    public boolean isAutoLoginEnabled() {
        return preferences.getBoolean("auto_login", false);
    }

    public boolean isCompactView() {
        return preferences.getBoolean("compact_view", false);
    }

    public boolean isExtendedView() {
        return preferences.getBoolean("extended_view", false);
    }

    public boolean isVerticalScroll() {
        return preferences.getBoolean("vertical_scroll", false);
    }

    public boolean isOfflineReading() {
        return preferences.getBoolean("offline_reading", false);
    }

    public boolean isEditEnabled() {
        return preferences.getBoolean("edit_enabled", false);
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean("dark_theme", false);
    }

    /** The stored dark-theme choice; without one, whether the system is in night mode. */
    public boolean isDarkMode(Context context) {
        if (preferences.contains("dark_theme")) {
            return isDarkTheme();
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public void setHighlight(boolean enabled) {
        preferences.edit().putBoolean("show_highlight", enabled).apply();
    }

    /** Whether the hidden debug section of the settings has been unlocked (seven taps on the version). */
    public boolean isDebugAvailable() {
        return preferences.getBoolean("debug_available", false);
    }

    public void setDebugAvailable(boolean available) {
        preferences.edit().putBoolean("debug_available", available).apply();
    }

    /** Whether the app opens on the home feed. */
    public boolean isHomeActivity() {
        return "Newsfeed".equals(getStartActivity());
    }

    /** The tab the app opens on, or null when the user chose none. */
    public String getStartActivity() {
        return preferences.getString("user_start_activity", null);
    }

    public String getServerMode() {
        return preferences.getString("debug_mode.server_mode", null);
    }

    public int getZoomLevel() {
        return preferences.getInt("zoom_level", 0);
    }

    public void setZoomLevel(int level) {
        preferences.edit().putInt("zoom_level", level).apply();
    }

    /** Index of the chosen text size, one of getSizeLabels. */
    public int getSizeIndex() {
        return preferences.getInt("size_index", 0);
    }

    /** The text sizes' labels, in the order of getSizeIndex. */
    public CharSequence[] getSizeLabels() {
        return context.getResources().getTextArray(com.evsanor.laopinion.android.R.array.size_labels);
    }

    /** The views' labels, in the order of lastView. */
    public CharSequence[] getDisplayLabelItems() {
        return context.getResources().getTextArray(com.evsanor.laopinion.android.R.array.display_labels);
    }

    public int getFeatureLevel() {
        return preferences.getInt("feature_level", 0);
    }

    public void setFeatureLevel(int level) {
        preferences.edit().putInt("feature_level", level).apply();
    }

    /** Steps above (positive) or below (negative) the normal article text size. */
    public int getTextSizeOffset() {
        return preferences.getInt("text_size_offset", 0);
    }

    /** Stores the offset that getTextSizeOffset returns. */
    public void setTextSizeOffset(int offset) {
        preferences.edit().putInt("text_size_offset", offset).apply();
    }

    /** The labels of POSTPONE_SLEEP_VALUES, in the same order. */
    public String[] getSleepOptions() {
        return context.getResources().getStringArray(com.evsanor.laopinion.android.R.array.postpone_sleep_labels);
    }

    /** Position of postponeSleep in POSTPONE_SLEEP_VALUES, -1 when it is none of them. */
    public int getSleepOptionIndex() {
        for (int i = 0; i < POSTPONE_SLEEP_VALUES.length; i++) {
            if (POSTPONE_SLEEP_VALUES[i] == postponeSleep) {
                return i;
            }
        }
        return -1;
    }

    public void setSleepStart(long time) {
        preferences.edit().putLong("sleep_start", time).apply();
    }

    public void setSleepEnd(long time) {
        preferences.edit().putLong("sleep_end", time).apply();
    }

    /** Whether the user has chosen where downloads are kept. */
    public boolean isStorageSelected() {
        return selectedDir != null;
    }

    /** Whether a prompt still waits to be shown. */
    public boolean isPendingStored() {
        return preferences.getBoolean("prompt_pending", false);
    }

    public void setPromptPending(boolean pending) {
        preferences.edit().putBoolean("prompt_pending", pending).apply();
    }

    /** A sign-in's directive to prompt the user (e.g. to complete the profile) keeps the prompt pending. */
    public void setPendingDirective(boolean pending) {
        setPromptPending(pending);
    }

    /** Whether debug mode is on (the debug section's switch, pref debug_mode). */
    public boolean isDebugEnabled() {
        return preferences.getBoolean("debug_mode", false);
    }

    /** Kept once the user has picked a service by hand (an account changed on the accounts screen). */
    public void setServiceSelected(boolean selected) {
        preferences.edit().putBoolean("service_selected", selected).apply();
    }

    /** Remembers for the publication cid whether it was last read in page mode. */
    public void setPageMode(String cid, boolean pageMode) {
        preferences.edit().putBoolean("page_mode_" + cid, pageMode).apply();
    }

    /** Remembers for the publication cid whether it was last read in text mode. */
    public void setTextMode(String cid, boolean textMode) {
        preferences.edit().putBoolean("text_mode_" + cid, textMode).apply();
    }

    /** Removes from tips those of tipNames already shown, and marks the rest as shown. */
    public void removeShownTips(List<String> tips, String[] tipNames) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String name : tipNames) {
            if (preferences.getBoolean("tip_shown_" + name, false)) {
                tips.remove(name);
            } else if (tips.contains(name)) {
                editor.putBoolean("tip_shown_" + name, true);
            }
        }
        editor.apply();
    }

    /** Records the running version and the time it was first seen as "versionName|millis". */
    public void updateInstalledVersion() {
        preferences.edit()
                .putString("current_version_installed_time", appInfo.versionName + "|" + System.currentTimeMillis())
                .apply();
    }

    /** Whether onboarding is offered; set at start from the configuration. */
    public boolean isOnboardingEnabled() {
        return preferences.getBoolean("show_onboarding_experiment_state", false);
    }

    public boolean isOnboardingCompleted() {
        return preferences.getBoolean("is_onboarding_passed", false);
    }

    public void completeOnboarding() {
        preferences.edit()
                .putBoolean("is_onboarding_passed", true)
                .putBoolean("need_show_onboarding", false)
                .putBoolean("need_show_onboarding_intro", false)
                .apply();
    }

    public void setShowOnboarding(boolean show) {
        preferences.edit().putBoolean("need_show_onboarding", show).apply();
    }

    /** Whether the splash goes on to onboarding; the name the experiment's segment handler uses. */
    public void setOnboardingRequired(boolean required) {
        setShowOnboarding(required);
    }

    /** The user left onboarding: it is not offered again by itself. */
    public void cancelOnboarding() {
        setShowOnboarding(false);
    }

    public void resetOnboardingFlags() {
        preferences.edit().putBoolean("need_show_onboarding_intro", false).apply();
    }

    /** Onboarding and its intro are offered again. */
    public void resetOnboarding() {
        preferences.edit()
                .putBoolean("need_show_onboarding", true)
                .putBoolean("need_show_onboarding_intro", true)
                .apply();
    }

    /** Forgets the cached server data: the replies kept in memory and the files of the cache folder. */
    public void clearCache() {
        app.api.MemoryCache.instance.clear();
        cleanup.DataCleaner.deleteContents(StorageUtils.getCacheDir());
    }

    /** Removes every setting and reloads the fields. */
    public void resetAll() {
        preferences.edit().clear().apply();
        refresh();
    }

    /** Tells the screens that onboarding was switched back on for this user. */
    public void notifyOnboardingChanged() {
        RxBus.instance.post(new DialogEvent());
    }

    /** How many back issues of a title are kept; below 1 (-1 as stored by the picker) keeps all. */
    public int getAutoCleanup() {
        return preferences.getInt("auto_cleanup", -1);
    }

    public void setAutoCleanup(int count) {
        preferences.edit().putInt("auto_cleanup", count).apply();
    }

    /** The automatic cleanup setting under the storage settings' name. */
    public int getCleanupPeriod() {
        return getAutoCleanup();
    }

    /** The text size step chosen by the user: getTextSizeOffset under its other name. */
    public int getTextSizeShift() {
        return getTextSizeOffset();
    }

    /** Drops copies of settings changed in memory: the public fields are read again from preferences. */
    public void reset() {
        refresh();
    }
}

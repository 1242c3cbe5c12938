/*
 * Implements AppSettings over three sources: the app configuration for feature flags, the user
 * settings (DataSource) whose fields and SharedPreferences hold the user's choices, and services
 * for the library, translation and build information. Getters mostly read a field or preference
 * directly. Setters write preferences with apply, which writes to disk in the background but is
 * visible at once to later reads of the same preferences. Some setters also update a DataSource
 * field so its getter reflects the change, and several actions post a LibraryEvent on RxBus or
 * start library work afterward. runCommand routes typed text to setPreference or to the named
 * actions.
 */
package app.debug;

import android.content.SharedPreferences;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.issue.IssueRefreshTask;
import app.issue.MyLibraryCatalog;

import config.AppConfig;
import config.DataSource;
import config.DatabaseHelper;

import bus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import events.LibraryEvent;

import logging.Logger2;

import app.core.TaskRunner;
import app.di.AppComponent3;
import app.sync.SyncScheduler;

import com.evsanor.laopinion.android.R;

import translation.TranslationRepository;

import java.util.Arrays;

public final class AppSettingsStore implements AppSettings
{
    public final DataSource userSettings;
    public final AppConfig appConfiguration;
    public final MyLibraryCatalog myLibraryCatalog;
    public final TranslationRepository translationRepository;
    public final DatabaseHelper generalInfo;
    /**
     * In-memory only; combined with the stored value in isPending.
     */
    public boolean pendingFlag;
    /**
     * Start screens offered, in display order; indexes in getStartIndex and setStartActivity refer
     * to this fixed-size list.
     */
    public final List<String> startTabs;
    
    /**
     * Every dependency is checked for null before any field is set, so a missing one fails
     * construction.
     */
    public AppSettingsStore(final DataSource userSettings, final AppConfig appConfiguration, final MyLibraryCatalog myLibraryCatalog, final TranslationRepository translationRepository, final DatabaseHelper generalInfo) {
        Intrinsics.checkNotNullParameter((Object)userSettings, "userSettings");
        Intrinsics.checkNotNullParameter((Object)appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter((Object)myLibraryCatalog, "myLibraryCatalog");
        Intrinsics.checkNotNullParameter((Object)translationRepository, "translationRepository");
        Intrinsics.checkNotNullParameter((Object)generalInfo, "generalInfo");
        this.userSettings = userSettings;
        this.appConfiguration = appConfiguration;
        this.myLibraryCatalog = myLibraryCatalog;
        this.translationRepository = translationRepository;
        this.generalInfo = generalInfo;
        List<String> startTabs;
        // With myLibraryFirst the list gains "Newsfeed" at index 1 and shifts the rest, so one
        // index can name different screens: 1 is "Newsfeed" here but "LocalStore" otherwise.
        if (appConfiguration.settings.myLibraryFirst) {
            startTabs = Arrays.asList(new String[] { "MyLibrary", "Newsfeed", "LocalStore", "LocalStore|" + NewspaperFilter.Mode.Favorites });
        }
        else {
            startTabs = Arrays.asList(new String[] { "MyLibrary", "LocalStore", "LocalStore|" + NewspaperFilter.Mode.Favorites });
        }
        this.startTabs = startTabs;
    }
    
    @Override
    public boolean isReaderShown() {
        return this.appConfiguration.options.readerShown;
    }
    
    @Override
    public boolean isMyLibraryFirst() {
        return this.appConfiguration.settings.myLibraryFirst;
    }
    
    @Override
    public boolean isSubscribed() {
        final AppConfig.Subscription subscription = this.appConfiguration.subscription;
        return subscription.active;
    }
    
    @Override
    public boolean isHotzoneEnabled() {
        return this.appConfiguration.hotspot.enabled;
    }
    
    @Override
    public String getCountry() {
        return this.appConfiguration.country;
    }
    
    @Override
    public List<String> getDisplayLabels() {
        // Assumes at least three items: fewer would throw ArrayIndexOutOfBoundsException, and
        // items after the third are left out.
        final CharSequence[] displayLabelItems = this.userSettings.getDisplayLabelItems();
        final ArrayList<String> list = new ArrayList<String>(3);
        for (int i = 0; i < 3; ++i) {
            list.add(displayLabelItems[i].toString());
        }
        return list;
    }
    
    @Override
    public int getLastView() {
        return this.userSettings.lastView;
    }
    
    @Override
    public boolean isCompactView() {
        return this.userSettings.isCompactView();
    }
    
    @Override
    public boolean isFullScreen() {
        // Reports the singleTapZoom field, the one setSingleTapZoom writes.
        return this.userSettings.singleTapZoom;
    }
    
    @Override
    public boolean isAccordion() {
        return this.userSettings.accordion;
    }
    
    @Override
    public String getLanguageLabel() {
        // getOrNull gives null when lastView is out of range, and String.valueOf then returns the
        // text "null": lastView 5 with three items yields "null".
        return String.valueOf((Object)ArraysKt.getOrNull(this.userSettings.getDisplayLabelItems(), this.userSettings.lastView));
    }
    
    @Override
    public boolean isFullScreenHighlight() {
        return this.userSettings.fullScreenHighlight;
    }
    
    @Override
    public boolean isLibraryEmpty() {
        return this.myLibraryCatalog.getItems().isEmpty();
    }
    
    @Override
    public List<String> getSizeLabels() {
        // Same rule as getDisplayLabels, with six items.
        final CharSequence[] sizeLabels = this.userSettings.getSizeLabels();
        final ArrayList<String> list = new ArrayList<String>(6);
        for (int i = 0; i < 6; ++i) {
            list.add(sizeLabels[i].toString());
        }
        return list;
    }
    
    @Override
    public String getSizeLabel() {
        // An out-of-range size index yields "null", as in getLanguageLabel.
        return String.valueOf((Object)ArraysKt.getOrNull(this.userSettings.getSizeLabels(), this.userSettings.getSizeIndex()));
    }
    
    @Override
    public int getFeatureLevel() {
        return this.userSettings.getFeatureLevel();
    }
    
    @Override
    public int getStartIndex() {
        // indexOf gives -1 when the stored start screen is not in startTabs, for example
        // "Newsfeed" stored while myLibraryFirst is off.
        return this.startTabs.indexOf(this.userSettings.getStartActivity());
    }
    
    @Override
    public int getStartIndexAlt() {
        // Gives the same result as getStartIndex.
        return this.startTabs.indexOf(this.userSettings.getStartActivity());
    }
    
    @Override
    public File getSelectedDir() {
        return this.userSettings.selectedDir;
    }
    
    @Override
    public int getZoomLevel() {
        return this.userSettings.getZoomLevel();
    }
    
    @Override
    public boolean isSubscriptionActive() {
        // Same value as isSubscribed.
        return this.appConfiguration.subscription.active;
    }
    
    @Override
    public boolean isSubscriptionLapsed() {
        return this.appConfiguration.subscription.lapsed;
    }
    
    @Override
    public boolean hasNoSubscription() {
        final AppConfig.Subscription subscription = this.appConfiguration.subscription;
        // True only when the subscription is neither active nor lapsed.
        return !subscription.active && !subscription.lapsed;
    }
    
    @Override
    public boolean isAutoDownload() {
        return this.userSettings.isAutoDownload();
    }
    
    @Override
    public boolean isDarkTheme() {
        return this.userSettings.isDarkTheme();
    }
    
    @Override
    public boolean isExtendedView() {
        return this.userSettings.isExtendedView();
    }
    
    @Override
    public boolean isListeningEnabled() {
        return this.appConfiguration.options.listening;
    }
    
    @Override
    public boolean isBookmarksEnabled() {
        return this.appConfiguration.options.bookmarks;
    }
    
    @Override
    public boolean isVerticalScroll() {
        return this.userSettings.isVerticalScroll();
    }
    
    @Override
    public boolean isOnboardingEnabled() {
        return this.appConfiguration.settings.onboarding;
    }
    
    @Override
    public boolean isTutorialEnabled() {
        return this.appConfiguration.settings.tutorial;
    }
    
    @Override
    public boolean isSharingEnabled() {
        return this.appConfiguration.options.sharing;
    }
    
    @Override
    public boolean isOfflineReading() {
        return this.userSettings.isOfflineReading();
    }
    
    @Override
    public boolean isRadioEnabled() {
        return this.appConfiguration.options.radio;
    }
    
    @Override
    public boolean isPendingStored() {
        return this.userSettings.isPendingStored();
    }
    
    @Override
    public boolean isCommentsEnabled() {
        return this.appConfiguration.options.comments;
    }
    
    @Override
    public boolean isSignInEnabled() {
        final AppConfig.Options options = this.appConfiguration.options;
        // Both the option and its permission must be set.
        return options.signIn && options.signInAllowed;
    }
    
    @Override
    public boolean isDownloadsEnabled() {
        return this.appConfiguration.options.downloads;
    }
    
    @Override
    public boolean isPrintingEnabled() {
        return this.appConfiguration.options.printing;
    }
    
    @Override
    public boolean isSomeFeatureEnabled() {
        return this.appConfiguration.settings.someFeature;
    }
    
    @Override
    public boolean isTranslationAvailable() {
        return this.translationRepository.isAvailable();
    }
    
    @Override
    public boolean isPending() {
        // Either source is enough: clearing the in-memory flag still reports true while the stored
        // value is true.
        return this.pendingFlag || this.userSettings.isPendingStored();
    }
    
    @Override
    public void toggleFlag() {
        // XOR with true flips the flag; it is not written to preferences.
        this.pendingFlag ^= true;
    }
    
    @Override
    public void setPendingFlag(final boolean pending) {
        // Overrides the in-memory flag only; the stored value still counts in isPending.
        this.pendingFlag = pending;
    }
    
    @Override
    public void setZoom(final int level) {
        this.userSettings.setZoomLevel(level);
        // The level is stored before the catalog refresh, so a refresh that reads it sees the new
        // value.
        this.myLibraryCatalog.refresh();
    }
    
    @Override
    public void setHighlight(final boolean enabled) {
        this.userSettings.setHighlight(enabled);
    }
    
    @Override
    public void setSmartZoom(final boolean enabled) {
        // isSmartZoomEnabled reads the same "smart_zoom" key, with default false.
        android.support.v4.media.c_2.g(this.userSettings.prefs, "smart_zoom", enabled);
    }
    
    @Override
    public void setAccordion(final boolean accordion) {
        final DataSource userSettings = this.userSettings;
        // The field is set as well as the preference, so isAccordion, which reads the field,
        // reflects the change at once.
        userSettings.accordion = accordion;
        android.support.v4.media.c_2.g(userSettings.prefs, "show_accordion_auto", accordion);
    }
    
    @Override
    public void setSingleTapZoom(final boolean singleTapZoom) {
        final DataSource userSettings = this.userSettings;
        // Updates the field read by isFullScreen as well as the stored key.
        userSettings.singleTapZoom = singleTapZoom;
        android.support.v4.media.c_2.g(userSettings.prefs, "single_tap_zoom", singleTapZoom);
    }
    
    @Override
    public void setUseLocalTts(final boolean enabled) {
        // isTtsEnabled reads this key, with default false.
        android.support.v4.media.c_2.g(this.userSettings.prefs, "use_local_tts", enabled);
    }
    
    @Override
    public void setDataAccess(final boolean enabled) {
        this.userSettings.setDataAccess(enabled, true);
    }
    
    @Override
    public void setStartActivity(final int index) {
        final DataSource userSettings = this.userSettings;
        final List<String> list = this.startTabs;
        String orNull;
        // An index outside startTabs, including -1, falls back to "MyLibrary"; for example, index
        // 3 without myLibraryFirst stores "MyLibrary".
        if ((orNull = CollectionsKt.getOrNull(list, index)) == null) {
            orNull = "MyLibrary";
        }
        final SharedPreferences sharedPreferences = userSettings.prefs;
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("user_start_activity", orNull);
        // "user_start_activity_ask" is reset to 0 in the same edit, so both keys change together.
        edit.putInt("user_start_activity_ask", 0);
        edit.apply();
    }
    
    @Override
    public void setDataAccessWifi(final boolean enabled) {
        android.support.v4.media.c_2.g(this.userSettings.prefs, "data_access_wifi", enabled);
    }
    
    @Override
    public void setSubscriptionCountry(final String country) {
        Intrinsics.checkNotNullParameter((Object)country, "country");
        final DataSource userSettings = this.userSettings;
        // Only the exact lower-case word "reset" clears the key; "Reset" would be stored as a
        // country.
        if (country.equals("reset")) {
            userSettings.prefs.edit().remove("subscription_country").apply();
        }
        else {
            userSettings.prefs.edit().putString("subscription_country", country).apply();
        }
    }
    
    @Override
    public void setSelectedDir(final File selectedDir) {
        final DataSource userSettings = this.userSettings;
        userSettings.selectedDir = selectedDir;
        // Null clears the stored path; otherwise the absolute path is stored, so a relative File
        // is saved resolved against the working directory.
        if (selectedDir != null) {
            userSettings.prefs.edit().putString("selected_dir", userSettings.selectedDir.getAbsolutePath()).apply();
        }
        else {
            userSettings.prefs.edit().remove("selected_dir").apply();
        }
    }
    
    @Override
    public void clearAll() {
        this.userSettings.clearCache();
        // The cache is cleared first and both sleep times set to Long.MIN_VALUE, and the event is
        // posted only after these steps.
        this.userSettings.setSleepStart(Long.MIN_VALUE);
        this.userSettings.setSleepEnd(Long.MIN_VALUE);
        RxBus.instance.post(new LibraryEvent(2));
    }
    
    @Override
    public void clearPreferences() {
        // Clears every key of defaultPrefs in one edit.
        this.userSettings.defaultPrefs.edit().clear().apply();
    }
    
    @Override
    public void clearHotspot() {
        // Clears the whole "Hotspot" preferences file in one edit.
        this.userSettings.getPrefs("Hotspot").edit().clear().apply();
    }
    
    @Override
    public void resetCache() {
        this.userSettings.clearCache();
        this.userSettings.resetAll();
        // Differs from clearAll by calling resetAll instead of resetting sleep times, and by
        // posting LibraryEvent(0) instead of LibraryEvent(2).
        RxBus.instance.post(new LibraryEvent(0));
    }
    
    @Override
    public void refreshLibrary() {
        TaskRunner.instance.execute(new IssueRefreshTask(this.myLibraryCatalog));
    }
    
    @Override
    public void setFullScreenHighlight(final boolean fullScreenHighlight) {
        final DataSource userSettings = this.userSettings;
        // Field and key are updated together, as in setAccordion, so isFullScreenHighlight
        // reflects the change at once.
        userSettings.fullScreenHighlight = fullScreenHighlight;
        android.support.v4.media.c_2.g(userSettings.prefs, "show_highlight_full_screen", fullScreenHighlight);
    }
    
    @Override
    public void setPostponeSleep(final int index) {
        final DataSource userSettings = this.userSettings;
        // index selects from POSTPONE_SLEEP_VALUES; a negative or too large index throws
        // ArrayIndexOutOfBoundsException before anything is stored.
        userSettings.postponeSleep = DataSource.POSTPONE_SLEEP_VALUES[index];
        userSettings.prefs.edit().putLong("postpone_sleep", userSettings.postponeSleep).apply();
    }
    
    @Override
    public void setFeatureLevel(final int level) {
        this.userSettings.setFeatureLevel(level);
    }
    
    @Override
    public void setPreference(final String key, final String value) {
        Intrinsics.checkNotNullParameter((Object)key, "key");
        Intrinsics.checkNotNullParameter((Object)value, "value");
        final DataSource userSettings = this.userSettings;
        try {
            // Examples: "42" stores long 42, "1.5" float 1.5, "TRUE" boolean true, "blue" string
            // "blue".
            userSettings.prefs.edit().putLong(key, Long.parseLong(value)).apply();
        }
        catch (NumberFormatException ex) {
            // Each failed parse is logged before the next type is tried, so a plain string value
            // such as "blue" logs three exceptions.
            Logger2.log((Throwable)ex);
            try {
                // Float.parseFloat also accepts forms such as "1e3" or "NaN", which are stored as
                // floats.
                userSettings.prefs.edit().putFloat(key, Float.parseFloat(value)).apply();
            }
            catch (NumberFormatException ex2) {
                Logger2.log((Throwable)ex2);
                try {
                    // Boolean.parseBoolean accepts any text, so other values are rejected here to fall back to a string.
                    if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
                        throw new NumberFormatException(value);
                    }
                    // Only "true" or "false" in any letter case reach here, so parseBoolean maps
                    // them directly.
                    userSettings.prefs.edit().putBoolean(key, Boolean.parseBoolean(value)).apply();
                }
                catch (NumberFormatException ex3) {
                    Logger2.log((Throwable)ex3);
                    // Last resort: any text reaching here is stored unchanged.
                    userSettings.prefs.edit().putString(key, value).apply();
                }
            }
        }
    }
    
    @Override
    public void setNewArticleView(final boolean enabled) {
        android.support.v4.media.c_2.g(this.userSettings.prefs, "new_article_view", enabled);
    }
    
    @Override
    public void rateDebug() {
        android.support.v4.media.c_2.g(this.userSettings.prefs, "debug_rate", true);
    }
    
    @Override
    public void toggleScreenLock() {
        final DataSource userSettings = this.userSettings;
        // An absent key counts as true, so the first toggle stores false.
        userSettings.prefs.edit().putBoolean("screen_lock", !userSettings.prefs.getBoolean("screen_lock", true)).apply();
    }
    
    @Override
    public String getBuildVersion() {
        return this.generalInfo.buildVersion;
    }

    /** The settings' "Wi-Fi only" row: downloads wait for Wi-Fi (NetworkUtils.isLimitedConnectivity). */
    @Override
    public boolean isDataAccess() {
        return this.userSettings.isWifiOnly();
    }

    @Override
    public boolean isDebugAvailable() {
        return this.userSettings.isDebugAvailable();
    }

    @Override
    public boolean isDebugMode() {
        return this.userSettings.isDebugEnabled();
    }

    /** Onboarding starts again as for a new user: not completed, offered with its intro. */
    @Override
    public void resetOnboarding() {
        // Removing "is_onboarding_passed" makes later reads fall back to its default; the
        // DataSource reset follows.
        this.userSettings.prefs.edit().remove("is_onboarding_passed").apply();
        this.userSettings.resetOnboarding();
    }

    @Override
    public void resetOnboardingSkip() {
        this.userSettings.setShowOnboarding(true);
    }

    /**
     * A typed debug command: "key=value" stores a setting (setPreference); clear-cache,
     * reset-cache, refresh-library, clear-preferences and screen-lock run the step of that name.
     * Anything else is logged and does nothing.
     */
    @Override
    public void runCommand(final String command) {
        // Trimming first means surrounding spaces are ignored; the key and value are trimmed again
        // after splitting.
        final String text = command.trim();
        final int separator = text.indexOf('=');
        // separator > 0 requires a key: " zoom = 3 " stores long 3 under "zoom", while "=3" has no
        // key and is logged as unknown.
        if (separator > 0) {
            this.setPreference(text.substring(0, separator).trim(), text.substring(separator + 1).trim());
        }
        else if (text.equals("clear-cache")) {
            // Command names match only exactly and in lower case, so "Clear-Cache" is unknown.
            this.clearAll();
        }
        else if (text.equals("reset-cache")) {
            this.resetCache();
        }
        else if (text.equals("refresh-library")) {
            this.refreshLibrary();
        }
        else if (text.equals("clear-preferences")) {
            this.clearPreferences();
        }
        else if (text.equals("screen-lock")) {
            this.toggleScreenLock();
        }
        else {
            // Unknown text is only logged, in its trimmed form; nothing is changed.
            Logger2.logTag.warn("Unknown command: " + text);
        }
    }

    /** This app is no smart edition. */
    @Override
    public String getSmartEditionName() {
        return "";
    }

    /** Forgets which tips were shown (DataSource.removeShownTips), so each is shown again. */
    @Override
    public void resetTips() {
        final SharedPreferences.Editor edit = this.userSettings.prefs.edit();
        // Removals are gathered on one editor and applied together, so the map being iterated is
        // not changed during the loop.
        for (final String key : this.userSettings.prefs.getAll().keySet()) {
            // Only keys starting with "tip_shown_" are removed; other preferences stay.
            if (key.startsWith("tip_shown_")) {
                edit.remove(key);
            }
        }
        edit.apply();
    }

    @Override
    public int getAutoCleanup() {
        return this.userSettings.getAutoCleanup();
    }

    @Override
    public void setAutoCleanup(final int count) {
        this.userSettings.setAutoCleanup(count);
    }

    /** Automatic delivery is the periodic library sync (SyncScheduler). */
    @Override
    public boolean isDeliveryEnabled() {
        return this.userSettings.isSyncEnabled();
    }

    @Override
    public void setDeliveryEnabled(final boolean enabled) {
        this.userSettings.setSyncEnabled(enabled);
        // The new value is stored before sync work is rescheduled.
        SyncScheduler.updateSyncWork(AppComponent3.getInstance().context);
    }

    @Override
    public boolean isInternalStorage() {
        // Internal storage is reported as the negation of external storage being allowed.
        return !this.userSettings.isExternalAllowed();
    }

    @Override
    public void setInternalStorage(final boolean internal) {
        this.userSettings.setUseInternalStorage(internal);
    }

    @Override
    public boolean isDataManagementAvailable() {
        // Always offered, as are info and publishers below.
        return true;
    }

    @Override
    public boolean isInfoAvailable() {
        return true;
    }

    @Override
    public boolean isPublishersAvailable() {
        return true;
    }

    /** A theme forced by the configuration leaves nothing to choose. */
    @Override
    public boolean isThemeAvailable() {
        return !this.appConfiguration.general.forceDarkTheme;
    }

    @Override
    public String getThemeName() {
        // getThemeIndex returns 0, 1 or 2, so the theme_names array must hold at least three
        // entries.
        return this.getThemeNames().get(this.getThemeIndex());
    }

    @Override
    public List<String> getThemeNames() {
        // Read from the app's resources on each call, through the global component's context.
        return Arrays.asList(AppComponent3.getInstance().context.getResources().getStringArray(R.array.theme_names));
    }

    /** 0 follows the system (no stored choice, DataSource.isDarkMode), 1 light, 2 dark. */
    @Override
    public int getThemeIndex() {
        if (!this.userSettings.prefs.contains("dark_theme")) {
            return 0;
        }
        return this.userSettings.isDarkTheme() ? 2 : 1;
    }

    @Override
    public void setThemeIndex(final int index) {
        // Index 0 removes the key so getThemeIndex returns 0 again; any other index stores a
        // boolean that is true only for 2, so 1 and 5 both store light.
        if (index == 0) {
            this.userSettings.prefs.edit().remove("dark_theme").apply();
        }
        else {
            this.userSettings.prefs.edit().putBoolean("dark_theme", index == 2).apply();
        }
    }

    /** The page reader's settings are offered where the reader is shown. */
    @Override
    public boolean isSmartZoomAvailable() {
        return this.isReaderShown();
    }

    @Override
    public boolean isSmartZoomEnabled() {
        return this.userSettings.prefs.getBoolean("smart_zoom", false);
    }

    @Override
    public boolean isSmartFlowAvailable() {
        return this.isReaderShown();
    }

    @Override
    public boolean isSmartFlowEnabled() {
        return this.userSettings.prefs.getBoolean("smart_flow", false);
    }

    @Override
    public void setSmartFlowEnabled(final boolean enabled) {
        // isSmartFlowEnabled reads this key, with default false.
        android.support.v4.media.c_2.g(this.userSettings.prefs, "smart_flow", enabled);
    }

    @Override
    public boolean isTtsAvailable() {
        // Text-to-speech is offered where the listening option is on.
        return this.isListeningEnabled();
    }

    @Override
    public boolean isTtsEnabled() {
        // Reads the "use_local_tts" key that setUseLocalTts passes on, with default false.
        return this.userSettings.prefs.getBoolean("use_local_tts", false);
    }

    @Override
    public boolean isFullScreenAvailable() {
        // The full-screen, highlight and sleep options, like smart zoom and smart flow, are
        // offered where isReaderShown is true.
        return this.isReaderShown();
    }

    @Override
    public boolean isFullScreenHighlightAvailable() {
        return this.isReaderShown();
    }

    @Override
    public boolean isSleepAvailable() {
        return this.isReaderShown();
    }

    /** The chosen time; Off (the first) when the stored one is none of POSTPONE_SLEEP_VALUES. */
    @Override
    public String getSleepDescription() {
        // An index of -1 becomes 0; an index past the end of the list would still throw.
        return this.getSleepValues().get(Math.max(this.getSleepIndex(), 0));
    }

    @Override
    public List<String> getSleepValues() {
        return Arrays.asList(this.userSettings.getSleepOptions());
    }

    @Override
    public int getSleepIndex() {
        return this.userSettings.getSleepOptionIndex();
    }
}

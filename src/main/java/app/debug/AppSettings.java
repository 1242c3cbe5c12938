/*
 * Read and write access to the app's settings: feature flags taken from the configuration, user
 * preferences held in storage, and actions that clear caches, reset state or run typed debug
 * commands. In AppSettingsStore the isXAvailable getters decide whether a setting is offered, and
 * the matching getters report its value.
 */
package app.debug;

import java.io.File;
import java.util.List;

public interface AppSettings
{
    boolean isReaderShown();
    
    boolean isMyLibraryFirst();
    
    boolean isSubscribed();
    
    boolean isHotzoneEnabled();
    
    String getCountry();
    
    List<String> getDisplayLabels();
    
    int getLastView();
    
    boolean isCompactView();
    
    boolean isFullScreen();
    
    boolean isAccordion();
    
    String getLanguageLabel();
    
    boolean isFullScreenHighlight();
    
    boolean isLibraryEmpty();
    
    List<String> getSizeLabels();
    
    String getSizeLabel();
    
    int getFeatureLevel();
    
    /**
     * Position of the stored start screen among the start tabs, or -1 when it is not one of them.
     */
    int getStartIndex();
    
    /**
     * Returns the same value as getStartIndex.
     */
    int getStartIndexAlt();
    
    File getSelectedDir();
    
    int getZoomLevel();
    
    boolean isSubscriptionActive();
    
    boolean isSubscriptionLapsed();
    
    boolean hasNoSubscription();
    
    boolean isAutoDownload();
    
    boolean isDarkTheme();
    
    boolean isExtendedView();
    
    boolean isListeningEnabled();
    
    boolean isBookmarksEnabled();
    
    boolean isVerticalScroll();
    
    boolean isOnboardingEnabled();
    
    boolean isTutorialEnabled();
    
    boolean isSharingEnabled();
    
    boolean isOfflineReading();
    
    boolean isRadioEnabled();
    
    boolean isPendingStored();
    
    boolean isCommentsEnabled();
    
    boolean isSignInEnabled();
    
    boolean isDownloadsEnabled();
    
    boolean isPrintingEnabled();
    
    boolean isSomeFeatureEnabled();
    
    boolean isTranslationAvailable();
    
    /**
     * True when either the in-memory flag set by toggleFlag or setPendingFlag or the stored
     * pending value is set.
     */
    boolean isPending();
    
    /**
     * Flips only the in-memory flag; nothing is stored, so it does not survive a new instance.
     */
    void toggleFlag();
    
    void setPendingFlag(final boolean p0);
    
    void setZoom(final int p0);
    
    void setHighlight(final boolean p0);
    
    void setSmartZoom(final boolean p0);
    
    void setAccordion(final boolean p0);
    
    void setSingleTapZoom(final boolean p0);
    
    void setUseLocalTts(final boolean p0);
    
    void setDataAccess(final boolean p0);
    
    /**
     * Takes an index into the start tabs; an index outside them stores "MyLibrary".
     */
    void setStartActivity(final int p0);
    
    void setDataAccessWifi(final boolean p0);
    
    /**
     * The word "reset" removes the stored country instead of storing it.
     */
    void setSubscriptionCountry(final String p0);
    
    /**
     * Null removes the stored directory.
     */
    void setSelectedDir(final File p0);
    
    void clearAll();
    
    void clearPreferences();
    
    void clearHotspot();
    
    void resetCache();
    
    void refreshLibrary();
    
    String getBuildVersion();
    
    void setFullScreenHighlight(final boolean p0);
    
    /**
     * Takes an index into DataSource.POSTPONE_SLEEP_VALUES, not a duration; an index outside it
     * throws.
     */
    void setPostponeSleep(final int p0);
    
    void setFeatureLevel(final int p0);
    
    /**
     * Stores the value typed as long, float, boolean or string, whichever parses first in that
     * order.
     */
    void setPreference(final String p0, final String p1);
    
    void setNewArticleView(final boolean p0);
    
    void rateDebug();
    
    void toggleScreenLock();

    /** Whether downloads wait for Wi-Fi (the settings' Wi-Fi only row). */
    boolean isDataAccess();

    boolean isDebugAvailable();

    boolean isDebugMode();

    /** Onboarding and its intro are offered again. */
    void resetOnboarding();

    /** The user's earlier "skip" of onboarding is forgotten. */
    void resetOnboardingSkip();

    /** Runs a debug command typed by the user. */
    void runCommand(final String p0);

    /** Empty when the app is not a smart edition. */
    String getSmartEditionName();

    /** Every tip is shown again. */
    void resetTips();

    /** How many back issues of a publication are kept; below 1 means all are kept. */
    int getAutoCleanup();

    void setAutoCleanup(final int p0);

    boolean isDeliveryEnabled();

    void setDeliveryEnabled(final boolean p0);

    boolean isInternalStorage();

    void setInternalStorage(final boolean p0);

    boolean isDataManagementAvailable();

    boolean isInfoAvailable();

    boolean isPublishersAvailable();

    boolean isThemeAvailable();

    String getThemeName();

    /** System, light and dark, in the order of getThemeIndex. */
    List<String> getThemeNames();

    int getThemeIndex();

    /**
     * 0 removes the stored choice, 2 stores dark and any other value stores light.
     */
    void setThemeIndex(final int p0);

    boolean isSmartZoomAvailable();

    boolean isSmartZoomEnabled();

    boolean isSmartFlowAvailable();

    boolean isSmartFlowEnabled();

    void setSmartFlowEnabled(final boolean p0);

    boolean isTtsAvailable();

    boolean isTtsEnabled();

    boolean isFullScreenAvailable();

    boolean isFullScreenHighlightAvailable();

    boolean isSleepAvailable();

    String getSleepDescription();

    /** One label per POSTPONE_SLEEP_VALUES entry. */
    List<String> getSleepValues();

    int getSleepIndex();
}

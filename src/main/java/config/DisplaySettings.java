package config;

import android.content.SharedPreferences;

/** How the page reader lays pages out: full screen, and per title whether pages fit the width. */
public final class DisplaySettings {
    public final SharedPreferences preferences;
    /** The reader hides its toolbars and the system bars. */
    public final boolean fullScreen;

    public DisplaySettings(SharedPreferences preferences) {
        this.preferences = preferences;
        fullScreen = preferences.getBoolean("full_screen", false);
    }

    /** Pages of the title cid are scaled to the screen's width rather than its height. */
    public boolean isFitWidth(String cid) {
        return preferences.getBoolean("fit_width_" + cid, false);
    }
}

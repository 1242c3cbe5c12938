package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** The setting that asks the next get-issues request to send the device ids again (force-update-ids). */
public final class ForceUpdateFlag {
    private static final String KEY = "force_update_ids";

    private final Context context;

    public ForceUpdateFlag(Context context) {
        this.context = context;
    }

    public boolean isSet() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
    }

    public void clear() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY).apply();
    }
}

package app.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Map;

/** The app's stored settings (its default shared preferences), read once. */
public final class Settings {
    public final Map<String, ?> value;

    private Settings(Map<String, ?> value) {
        this.value = value;
    }

    public static Settings of(Context context) {
        return new Settings(PreferenceManager.getDefaultSharedPreferences(context).getAll());
    }
}

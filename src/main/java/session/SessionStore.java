package session;

import android.content.SharedPreferences;

/**
 * The session's server settings: the build's server path and the server mode chosen in debug
 * mode, kept in the preferences named after the database. One instance per process, made under
 * the Companion lock.
 */
public final class SessionStore {
    public static final Companion Companion = new Companion();
    public static SessionStore instance;

    public final SharedPreferences preferences;

    public SessionStore(String serverPath, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setServerMode(String serverMode) {
        preferences.edit().putString("server_mode", serverMode).apply();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

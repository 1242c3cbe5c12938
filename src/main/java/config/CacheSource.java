package config;

import android.content.Context;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * The server's remote settings, kept in a private file of string resources (fileName) and read
 * into remoteSettings; names are stored lowercased.
 */
public final class CacheSource {
    public final Context context;
    public final String fileName;
    public final RemoteSettings remoteSettings = new RemoteSettings();

    public CacheSource(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /** The setting as a flag ("true" or "1"); the default when it is not set. */
    public boolean getBoolean(String name, boolean defaultValue) {
        String value = remoteSettings.getValues().get(name.toLowerCase(Locale.US));
        return value == null ? defaultValue : "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** The last settings read from the file. */
    public static final class RemoteSettings {
        public volatile Map<String, String> values = Collections.emptyMap();

        public Map<String, String> getValues() {
            return values;
        }
    }
}

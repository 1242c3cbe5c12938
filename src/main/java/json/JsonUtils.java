package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads values out of Gson trees by a dotted path ("config.radio.baseUrl" walks three objects
 * deep), with a default for a missing or null value.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static int getInt(JsonElement element, String path, int defaultValue) {
        JsonElement value = find(element, path);
        return value != null ? value.getAsInt() : defaultValue;
    }

    public static String getString(JsonElement element, String path, String defaultValue) {
        JsonElement value = find(element, path);
        return value != null ? value.getAsString() : defaultValue;
    }

    /** The string at the path, null when it is missing. */
    public static String getString(JsonElement element, String path) {
        return getString(element, path, null);
    }

    private static JsonElement find(JsonElement element, String path) {
        JsonElement current = element;
        for (String name : path.split("\\.")) {
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            current = ((JsonObject) current).get(name);
        }
        return current == null || current.isJsonNull() ? null : current;
    }
}

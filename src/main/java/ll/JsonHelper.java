package ll;

import com.google.gson.JsonObject;

/** JSON reads under the name the issue switchboard uses (app.json.JsonHelper's). */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** The first of the keys that holds a non-null value, as a string; the fallback when none does. */
    public static String optString(JsonObject object, String fallback, String... keys) {
        return app.json.JsonHelper.optString(object, fallback, keys);
    }
}

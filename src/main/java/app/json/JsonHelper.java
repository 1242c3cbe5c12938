package app.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/** Small steps over Gson trees for replies whose keys come in either casing. */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** Builds a JSON object for a request body. */
    public static final class ObjectBuilder {
        public final JsonObject json = new JsonObject();
    }

    /** The first of the keys that holds a non-null value, as a string; the fallback when none does. */
    public static String optString(JsonObject object, String fallback, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }
        return fallback;
    }

    /** Starts every key of the tree with a lower-case letter ("GiftItem" becomes "giftItem"), in place. */
    public static void normalize(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : (JsonArray) element) {
                normalize(item);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(object.entrySet())) {
                String key = entry.getKey();
                normalize(entry.getValue());
                if (!key.isEmpty() && Character.isUpperCase(key.charAt(0))) {
                    object.remove(key);
                    object.add(Character.toLowerCase(key.charAt(0)) + key.substring(1), entry.getValue());
                }
            }
        }
    }
}

package app.comments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A file the user attached to a comment, as the upload answered it: its id and address. */
public final class UserSettings {
    public final String id;
    public final String url;

    public UserSettings(JsonObject json) {
        this.id = string(json, "id");
        this.url = string(json, "url");
    }

    private static String string(JsonObject json, String name) {
        JsonElement element = json.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}

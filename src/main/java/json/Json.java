package json;

import com.google.gson.Gson;

/** Turns objects into JSON text for the text-view page's scripts. */
public final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}

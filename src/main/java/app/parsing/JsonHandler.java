package app.parsing;

import com.google.gson.JsonElement;

/** Takes a server reply as parsed JSON. */
public interface JsonHandler {
    void handle(JsonElement json);
}

/*
 * Parses the analytics endpoint's JSON reply into a ServerResponseValue. Gson reads the whole
 * reader; a root that is not an object, or a field that is absent or JSON null, leaves the wait at
 * 0.
 */
package responses;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

/** Reads the analytics endpoint's JSON answer ({"nextRequestWaitMillis": n}); a missing value waits 0. */
public final class ServerResponse {
    private ServerResponse() {
    }

    public static Object parse(Reader reader) throws IOException {
        try {
            JsonElement root = JsonParser.parseReader(reader);
            long wait = 0L;
            if (root != null && root.isJsonObject()) {
                JsonObject json = root.getAsJsonObject();
                JsonElement value = json.get("nextRequestWaitMillis");
                if (value != null && !value.isJsonNull()) {
                    wait = value.getAsLong();
                }
            }
            return new ServerResponseValue(wait);
        } catch (RuntimeException e) {
            // Gson reports bad input with RuntimeExceptions: malformed JSON, or a field that is
            // not a number. Wrapping them keeps IOException as the single failure callers handle.
            throw new IOException("Bad server response", e);
        }
    }
}

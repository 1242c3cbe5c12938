package serialization;

import android.util.JsonReader;

import java.io.Reader;
import java.io.StringReader;

/** Makes the JSON readers the crash report parser reads with (lenient off). */
public final class JsonFactory {
    public JsonReader create(Reader reader) {
        return new JsonReader(reader);
    }

    public JsonReader create(String json) {
        return create(new StringReader(json));
    }
}

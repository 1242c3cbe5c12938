package json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import serialization.JsonFactory;

/** Helpers of the crash report JSON parser. */
public final class JsonSupport {
    public static final JsonFactory JSON_FACTORY = new JsonFactory();

    private JsonSupport() {
    }

    /** Reads one value of a type from a JSON reader. */
    public interface Reader {
        Object readFromJson(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array, each element with the element reader. */
    public static List<Object> readList(JsonReader reader, Reader elementReader) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(elementReader.readFromJson(reader));
        }
        reader.endArray();
        return list;
    }
}

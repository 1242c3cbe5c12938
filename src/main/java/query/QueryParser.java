package query;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** Splits a query string ("cmd=share&tokens=a%20b") into its decoded parameters, in order. */
public final class QueryParser {
    private QueryParser() {
    }

    /** A name without "=" maps to ""; a repeated name keeps its last value. */
    public static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Uri.decode(name), Uri.decode(value));
        }
        return params;
    }
}

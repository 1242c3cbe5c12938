package app.net;

import java.util.HashMap;
import java.util.Map;

import query.QueryParser;

/** The decoded query parameters of a URL (the part after "?", without any "#" fragment). */
public final class QueryParams {
    private QueryParams() {
    }

    /** An empty map when the URL has no query. */
    public static Map<String, String> parse(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        int end = url.indexOf('#', start);
        params.putAll(QueryParser.parse(end < 0 ? url.substring(start + 1) : url.substring(start + 1, end)));
        return params;
    }
}

package query;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user searches for: the query text, the kind of content searched ("Articles") and the
 * advanced-search parameters (author, languages, countries, start, stop, date, hideSimilar).
 */
public final class SearchQuery {
    public final String text;
    public final Map<String, String> data = new HashMap<>();

    public SearchQuery(String text, String type) {
        this.text = text;
    }

    public String getQuery() {
        return text;
    }

    /** The advanced-search parameter, "" when it is not set. */
    public String getDataParameter(String name) {
        return getDataParameter(name, "");
    }

    public String getDataParameter(String name, String defaultValue) {
        String value = data.get(name);
        return value != null ? value : defaultValue;
    }
}

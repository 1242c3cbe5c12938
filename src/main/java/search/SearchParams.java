package search;

import org.json.JSONObject;

/** The starting parameters of the text view's advanced search dialog; toString() gives them as a JavaScript object. */
public final class SearchParams {
    public final String query;

    public SearchParams(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "{query:" + JSONObject.quote(query) + "}";
    }
}

package suggestions;

import app.api.SearchApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import search.Keyword;
import search.SearchHistoryItem;

/** Search suggestions: the user's past searches matching a pattern, as keywords. */
public final class SuggestionsService {

    private SuggestionsService() {
    }

    /** Up to limit past searches of the search area that match pattern. */
    public static Single<List<Keyword>> fetch(String pattern, int searchArea, int limit) {
        return SearchApi.getHistory(pattern, searchArea, limit).map(history -> {
            List<Keyword> keywords = new ArrayList<>();
            for (SearchHistoryItem item : history) {
                keywords.add(new Keyword(item.text));
            }
            return keywords;
        });
    }
}

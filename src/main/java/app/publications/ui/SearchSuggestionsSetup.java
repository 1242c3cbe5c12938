package app.publications.ui;

import com.evsanor.pressreader.android.publications.view.SearchSuggestionsView;

import java.util.List;

import app.catalog.SearchItem;

/**
 * Puts the suggestions into the suggestions view; run once the view is laid out.
 */
public final class SearchSuggestionsSetup implements Runnable {
    private final SearchSuggestionsView view;
    private final List<? extends SearchItem> suggestions;

    public SearchSuggestionsSetup(SearchSuggestionsView view, List<? extends SearchItem> suggestions) {
        this.view = view;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        view.setSuggestions(suggestions);
    }
}

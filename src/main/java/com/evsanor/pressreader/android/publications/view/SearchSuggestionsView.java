package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.catalog.SearchItem;
import app.hub.SearchSuggestionsAdapter;

/**
 * The list of search suggestions (recent searches and matches) under the search field.
 */
public class SearchSuggestionsView extends RecyclerView {

    public SearchSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Taps on suggestions go here; kept for the adapters setSuggestions makes later. */
    private SearchSuggestionsAdapter.SuggestionListener clickedListener;

    public void setClickedListener(SearchSuggestionsAdapter.SuggestionListener listener) {
        clickedListener = listener;
        if (getAdapter() instanceof SearchSuggestionsAdapter) {
            ((SearchSuggestionsAdapter) getAdapter()).listener = listener;
        }
    }

    /** Shows these suggestions in place of the ones shown before. */
    public void setSuggestions(List<? extends SearchItem> suggestions) {
        SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter(suggestions);
        adapter.listener = clickedListener;
        setAdapter(adapter);
    }
}

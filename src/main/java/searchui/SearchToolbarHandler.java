package searchui;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evsanor.pressreader.android.search.SearchView;

import app.callbacks2.DispatchingClickListener;

/** Serves the advanced-search button of a search bar: a click opens the advanced search for the bar's query. */
public final class SearchToolbarHandler {
    public final SearchBar owner;

    public SearchToolbarHandler(SearchBar owner) {
        this.owner = owner;
    }

    /** A search field with its advanced-search button. */
    public static class SearchBar extends LinearLayout {
        public final SearchView searchView;
        public final ImageButton advancedButton;

        public SearchBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            searchView = new SearchView(context);
            addView(searchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            advancedButton = new ImageButton(context);
            advancedButton.setImageResource(android.R.drawable.ic_menu_preferences);
            advancedButton.setOnClickListener(new DispatchingClickListener(new SearchToolbarHandler(this), 18));
            addView(advancedButton);
        }
    }
}

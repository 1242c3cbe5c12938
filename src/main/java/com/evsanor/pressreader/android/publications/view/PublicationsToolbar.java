package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/** The filter bar over the publications screen; the filter in effect and a picked one go to the listener. */
public class PublicationsToolbar extends FrameLayout {
    public Listener listener;

    public PublicationsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {
        void onFilterSelected(NewspaperFilter filter);

        /** A click on a filter button: by default the filter is picked. */
        default void onFilterClick(NewspaperFilter filter) {
            onFilterSelected(filter);
        }
    }

    /**
     * Takes the filter in effect, which goes to the listener (the list toolbar shows it); the
     * choices it can change to and the content, given on a refresh only, are not kept.
     */
    public void bind(app.publications.HubFilterSource filterSource, NewspaperFilter filter,
                     java.util.List<app.catalog.Category> categories, java.util.List<app.catalog.Country> countries,
                     java.util.List<app.catalog.Language> languages,
                     com.evsanor.pressreader.android.publications.model.RegionsInfo regionsInfo,
                     java.util.List<?> content, app.ui.ToolbarMode mode,
                     java.util.List<app.catalog.Country> suggestedCountries,
                     java.util.List<com.evsanor.pressreader.android.core.catalog.books.model.BookCategory> bookCategories) {
        if (listener != null) {
            listener.onFilterSelected(filter);
        }
    }
}

package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** Asks a books search for the count of books per category, under the parent category when one is given. */
public class BookSearchAggregatesCategory {
    public final String selected;
    public final String sort;
    public final boolean enabled;
    public final Integer parentId;

    public BookSearchAggregatesCategory(String selected, String sort, boolean enabled, Integer parentId) {
        this.selected = selected;
        this.sort = sort;
        this.enabled = enabled;
        this.parentId = parentId;
    }
}

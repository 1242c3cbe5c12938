package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** Asks a books search for the count of books per language: the selected language, the order ("alpha") and whether to count. */
public class BookSearchAggregatesLanguage {
    public final String selected;
    public final String sort;
    public final boolean enabled;

    public BookSearchAggregatesLanguage(String selected, String sort, boolean enabled) {
        this.selected = selected;
        this.sort = sort;
        this.enabled = enabled;
    }
}

package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** The counts a books search is asked for: per language and per category. */
public class BookSearchAggregatesRequest {
    public final BookSearchAggregatesLanguage language;
    public final BookSearchAggregatesCategory category;

    public BookSearchAggregatesRequest(BookSearchAggregatesLanguage language, BookSearchAggregatesCategory category) {
        this.language = language;
        this.category = category;
    }
}

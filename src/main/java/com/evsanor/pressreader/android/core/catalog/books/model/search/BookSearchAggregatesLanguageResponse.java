package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** How many books of the search are in one language. */
public class BookSearchAggregatesLanguageResponse {
    public BookSearchAggregatesLanguageDataResponse data;
    public int count;
}

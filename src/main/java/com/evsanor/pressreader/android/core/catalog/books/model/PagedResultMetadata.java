package com.evsanor.pressreader.android.core.catalog.books.model;

import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesResponse;

/** The totals of a books search page: how many books were found and the counts per language and category. */
public class PagedResultMetadata {
    public int totalCount;
    /** The counts per language and category; null when the search asked for none. */
    public BookSearchAggregatesResponse aggregates;
}

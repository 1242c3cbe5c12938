package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** How many books of the search are in one category. */
public class BookSearchAggregatesCategoryResponse {
    public BookSearchAggregatesCategoryDataResponse data;
    public int count;
}

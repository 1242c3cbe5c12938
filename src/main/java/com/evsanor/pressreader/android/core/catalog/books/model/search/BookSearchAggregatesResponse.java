package com.evsanor.pressreader.android.core.catalog.books.model.search;

import java.util.List;

/** The counts a books search reports per language and per category; either list may be null. */
public class BookSearchAggregatesResponse {
    public List<BookSearchAggregatesLanguageResponse> languages;
    public List<BookSearchAggregatesCategoryResponse> categories;
}

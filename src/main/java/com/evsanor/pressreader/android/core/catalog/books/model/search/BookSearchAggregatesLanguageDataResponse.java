package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** A language of the books search counts: its code and name. */
public class BookSearchAggregatesLanguageDataResponse {
    public String code;
    public String name;
}

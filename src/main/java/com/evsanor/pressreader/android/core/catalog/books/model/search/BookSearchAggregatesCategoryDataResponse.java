package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** A category of the books search counts: its id, name and slug. */
public class BookSearchAggregatesCategoryDataResponse {
    public Integer id;
    public String name;
    public String slug;
}

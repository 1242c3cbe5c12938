package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** One (number, name) condition of a books search, such as an age range. */
public class BookSearchContributorRequest {
    public final int id;
    public final String name;

    public BookSearchContributorRequest(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

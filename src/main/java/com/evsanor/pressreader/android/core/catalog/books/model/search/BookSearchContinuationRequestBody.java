package com.evsanor.pressreader.android.core.catalog.books.model.search;

/** The body of a books search's next page (v1/books/search/continue): the search's token and the page. */
public class BookSearchContinuationRequestBody {
    public final String continuationToken;
    public final int pageNumber;

    public BookSearchContinuationRequestBody(String continuationToken, int pageNumber) {
        this.continuationToken = continuationToken;
        this.pageNumber = pageNumber;
    }
}

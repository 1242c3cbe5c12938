package com.evsanor.pressreader.android.core.catalog.books.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a books search, read from the response JSON. The continuation token asks for the
 * next page and is null on the last one.
 */
public class BookPagedResult {
    /** Never null; empty when the page has no books. */
    public List<Book> items = new ArrayList<>();
    public String continuationToken;

    /**
     * An empty last page.
     */
    public BookPagedResult() {
    }

    public List<Book> getItems() {
        return items;
    }

    public boolean isLastPage() {
        return continuationToken == null;
    }
}

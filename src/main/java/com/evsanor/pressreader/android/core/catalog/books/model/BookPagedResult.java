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
    /** The search totals; may be null. */
    public Metadata metadata;

    /**
     * An empty last page.
     */
    public BookPagedResult() {
    }

    /** Takes the defaults (empty items, no token, no metadata) for the arguments whose bit (1, 2, 4) is set in mask. */
    public BookPagedResult(List<Book> items, String continuationToken, Metadata metadata, int mask, Object unused) {
        this.items = (mask & 1) != 0 ? new ArrayList<>() : items;
        this.continuationToken = (mask & 2) != 0 ? null : continuationToken;
        this.metadata = (mask & 4) != 0 ? null : metadata;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public List<Book> getItems() {
        return items;
    }

    public boolean isLastPage() {
        return continuationToken == null;
    }

    /**
     * The totals of a books search: totalCount (how many books the whole search found, over all
     * pages) and the aggregates, both held by PagedResultMetadata.
     */
    public static class Metadata extends PagedResultMetadata {
    }
}

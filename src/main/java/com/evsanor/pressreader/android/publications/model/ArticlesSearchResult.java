package com.evsanor.pressreader.android.publications.model;

import java.util.List;

import items.ListItem;

/**
 * One page of article search results: the query it answers and the offset in the list where this
 * page's items start.
 */
public class ArticlesSearchResult {
    /** The list rows built from the found articles so far. */
    private final List<ListItem> items;
    private final int startOffset;
    private final String query;

    public ArticlesSearchResult(List<ListItem> items, int startOffset, String query) {
        this.items = items;
        this.startOffset = startOffset;
        this.query = query;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public String getQuery() {
        return query;
    }
}

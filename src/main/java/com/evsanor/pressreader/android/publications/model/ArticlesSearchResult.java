package com.evsanor.pressreader.android.publications.model;

/**
 * One page of article search results: the query it answers and the offset in the list where this
 * page's items start.
 */
public class ArticlesSearchResult {
    private final int startOffset;
    private final String query;

    public ArticlesSearchResult(int startOffset, String query) {
        this.startOffset = startOffset;
        this.query = query;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public String getQuery() {
        return query;
    }
}

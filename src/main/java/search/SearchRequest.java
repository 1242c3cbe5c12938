package search;

import query.SearchQuery;

/**
 * One article search to run: the query and how many results a page holds.
 */
public final class SearchRequest {
    public final SearchQuery params;
    public final int pageSize;

    public SearchRequest(SearchQuery params, int pageSize) {
        this.params = params;
        this.pageSize = pageSize;
    }
}

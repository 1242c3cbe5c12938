package search;

import java.util.ArrayList;

import query.SearchArticleParams;

/**
 * The article search's paging state: the search running, where the next page starts (the
 * server's continuation token) and the query tokens of the last reply.
 */
public final class SearchRepository {
    public SearchArticleParams pendingRequest;
    public int offset;
    public ArrayList pendingItems = new ArrayList();

    public SearchRepository(SearchArticleParams request) {
        this.pendingRequest = request;
    }
}

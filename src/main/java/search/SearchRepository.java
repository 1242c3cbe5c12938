package search;

/**
 * The article search's paging state: the search running, where the next page starts (the
 * server's continuation token) and the query tokens of the last reply.
 */
public final class SearchRepository {
}

package query;

/** One article search asked for: the query and the page size. */
public final class SearchArticleParams {
}

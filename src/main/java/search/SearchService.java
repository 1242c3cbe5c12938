package search;

import cache.BoundedCache;

/**
 * The publications search of the search screen; recent results are kept in a bounded cache.
 */
public final class SearchService {
    /** The order of publications search results. */
    public enum SortType {
        Relevance, Alphabet, PublishingDate
    }

    public final BoundedCache cache;

    public SearchService(BoundedCache cache) {
        this.cache = cache;
    }
}

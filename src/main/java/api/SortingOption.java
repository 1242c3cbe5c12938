package api;

/**
 * The order of article search results: by relevance or newest first.
 */
public enum SortingOption {
    Relevance, Date
}

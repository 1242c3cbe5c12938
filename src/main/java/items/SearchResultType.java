package items;

/**
 * The header row of a list section; its type says which section it heads. View type 1 is the
 * section header in the feed holder factories.
 */
public class SearchResultType implements ListItem {
    public enum SearchType {
        NEWSPAPER, RSS, BOOKMARKS, DOWNLOADED, HEADER, INTERESTS,
        SEARCH_PUBLICATIONS, SEARCH_INTERESTS, SEARCH_STORIES, SEARCH_BOOKS
    }

    public final SearchType type;

    public SearchResultType(SearchType type) {
        this.type = type;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public long getItemId() {
        return hashCode();
    }
}

package searchresults;

import items.ListItem;

/** The row closing a search result list, after the last result. */
public final class SearchResultsFooterItem implements ListItem {

    @Override
    public int getViewType() {
        return 1006;
    }

    @Override
    public long getItemId() {
        return 1006;
    }
}

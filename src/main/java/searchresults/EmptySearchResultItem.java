package searchresults;

import items.ListItem;

/** The "nothing found" row of a search result list. */
public final class EmptySearchResultItem implements ListItem {

    @Override
    public int getViewType() {
        return 1005;
    }

    @Override
    public long getItemId() {
        return 1005;
    }
}

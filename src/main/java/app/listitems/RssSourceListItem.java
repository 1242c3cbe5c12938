/*
 * A search result of RSS type with view type 18, carrying a mutable enabled flag that is set at
 * construction.
 */
package app.listitems;

import items.SearchResultType;

public final class RssSourceListItem extends SearchResultType {
    public boolean enabled;

    public RssSourceListItem(boolean enabled) {
        super(SearchResultType.SearchType.RSS);
        this.enabled = enabled;
    }

    @Override
    public final int getViewType() {
        return 18;
    }
}

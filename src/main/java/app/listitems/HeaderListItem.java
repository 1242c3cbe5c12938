/*
 * A list row with no title and view type 1003, whose id comes from Object.hashCode, so each
 * instance gets its own id.
 */
package app.listitems;

import items.ListItem;

public final class HeaderListItem implements ListItem {
    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final int getViewType() {
        return 1003;
    }

    @Override
    public final long getItemId() {
        return hashCode();
    }
}

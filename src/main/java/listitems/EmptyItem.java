package listitems;

import items.ListItem;

/** The row shown when a list has nothing in it. */
public final class EmptyItem implements ListItem {
    public static final int VIEW_TYPE = 0;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        return VIEW_TYPE;
    }
}

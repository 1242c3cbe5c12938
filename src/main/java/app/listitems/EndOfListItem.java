package app.listitems;

import items.ListItem;

/** The marker closing a paged list once no more pages come. */
public class EndOfListItem implements ListItem {
    public static final int VIEW_TYPE = -2;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        return Long.MIN_VALUE;
    }
}

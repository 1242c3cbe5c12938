package blocks;

import items.ListItem;

/** The row at the end of the text flow while more articles load (view type -2). */
public final class LoadingItem implements ListItem {
    @Override
    public int getViewType() {
        return -2;
    }

    @Override
    public long getItemId() {
        return -2;
    }
}

package items;

/** A row of the search results list: the list item it shows (a section header, a spacer, a loading or see-all row). */
public final class ListEntry implements ListItem {
    public final ListItem item;

    public ListEntry(ListItem item) {
        this.item = item;
    }

    @Override
    public int getViewType() {
        return item.getViewType();
    }

    @Override
    public long getItemId() {
        return item.getItemId();
    }
}

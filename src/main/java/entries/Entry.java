package entries;

import items.ListItem;

/** A row of the text flow's list: the item it shows. */
public class Entry {
    public final ListItem item;

    public Entry(ListItem item) {
        this.item = item;
    }
}

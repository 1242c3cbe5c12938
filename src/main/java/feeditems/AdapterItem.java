package feeditems;

import items.ListItem;

/** A row of a sectioned feed adapter: the list item it shows and how many grid columns it spans. */
public final class AdapterItem {
    public final ListItem item;
    private int spanSize = 1;

    public AdapterItem(ListItem item) {
        this.item = item;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getSpan() {
        return spanSize;
    }

    public void setSpan(int span) {
        this.spanSize = span;
    }
}

package app.feed;

import items.ListItem;

/** A page of the issue as a row of the text flow, shown as a page-set row (view type 8). */
public class PageItem implements ListItem {
    public final int pageNumber;

    public PageItem(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    public long getItemId() {
        return pageNumber;
    }
}

package app.feed.items;

import app.bookmarks.BookmarkPageSet;
import items.ListItem;

/** A set of bookmarked pages of one issue as a row of the bookmarks feed (view type 8). */
public class BookmarkPageSetItem implements ListItem {
    public final BookmarkPageSet pageSet;

    public BookmarkPageSetItem(BookmarkPageSet pageSet) {
        this.pageSet = pageSet;
    }

    @Override
    public int getViewType() {
        return 8;
    }

    @Override
    public long getItemId() {
        String key = getKey();
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String getKey() {
        return pageSet.issueId != null ? pageSet.issueId : pageSet.cid;
    }
}

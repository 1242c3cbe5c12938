/*
 * A header row of view type 1, made from an id and a title that it hands back as key and title.
 */
package listitems;

import items.ListItem;

/** A list's group header: the issue the following articles belong to. */
public final class HeaderItem implements ListItem {
    public static final int VIEW_TYPE = 1;
    public final String id;
    public final String title;

    public HeaderItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        // A null id gives item id 0 instead of failing; otherwise the id string's hash is used.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String getKey() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

package app.collections;

import java.util.ArrayList;
import java.util.List;

import items.ListItem;

/** The bookmarks list's rows and, in the same order, the bookmark id (article key or book id) of each. */
public final class BookmarksDataProvider {
    public final List<ListItem> items = new ArrayList<>();
    public final List<String> bookmarks = new ArrayList<>();

    /** False when the id is not listed. */
    public boolean remove(String id) {
        int index = bookmarks.indexOf(id);
        if (index < 0) {
            return false;
        }
        bookmarks.remove(index);
        items.remove(index);
        return true;
    }
}

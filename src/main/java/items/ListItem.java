package items;

/**
 * A row of the app's lists (feeds, search results, library shelves): the adapter picks its view by
 * the view type and keeps rows apart by the item id.
 */
public interface ListItem {
    int getViewType();

    long getItemId();

    /** The row's key, or null when it has none. */
    default String getKey() {
        return null;
    }

    /** The row's title, or null when it has none. */
    default String getTitle() {
        return null;
    }
}

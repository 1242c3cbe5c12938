package app.collections;

import java.util.List;

import io.reactivex.Observable;
import items.ListItem;

/** A collection's list items, read page by page: the first page now, the following ones on request. */
public interface CollectionProvider {
    /** The first page (blocking; run it off the main thread). */
    List<ListItem> loadInitial();

    /** The next page, emitted once. */
    Observable<List<ListItem>> loadNext();
}

package collections;

import java.util.List;

import io.reactivex.Single;
import items.ListItem;

/** Source of a sectioned feed's loaded rows, read page by page. */
public interface ItemProvider {
    /** The rows from offset on (one page); an empty list means there are no more. */
    Single<List<ListItem>> load(int offset);
}

package app.paging;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import items.ListItem;

/**
 * Loads a list page by page: offset is where the next page starts, items holds what came so far,
 * and endReached stops further requests. Subclasses turn one page's JSON items into list rows.
 */
public abstract class PagingLoader {
    public final List<ListItem> items = new ArrayList<>();
    public int offset;
    public boolean endReached;

    public abstract Single<List<ListItem>> parseItems(JsonArray array);
}

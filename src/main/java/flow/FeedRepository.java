package flow;

import com.google.gson.JsonArray;

import io.reactivex.Single;

import java.util.List;

/** Pages of a server feed: keeps the last page token and whether the end was reached. */
public abstract class FeedRepository {
    public String lastToken;
    public boolean endReached;

    /** Whether an empty first page shows an empty-state row. */
    public boolean shouldShowEmptyItem() {
        return lastToken == null;
    }

    /** Turns one page's "Items" into list rows. */
    public abstract Single<List<Object>> parseItems(JsonArray items);
}

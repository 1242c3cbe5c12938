package app.billing;

import java.util.List;

/** Hears the store's answer to a query and the items it found (null when none). */
public interface ResultCallback {
    void onResult(QueryResult result, List list);
}

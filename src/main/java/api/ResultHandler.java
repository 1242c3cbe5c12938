package api;

import history.SearchHistoryHolder;
import io.reactivex.functions.Action;

/**
 * Completion of a request for a holder. Kind 10, the one in use: the search history was removed,
 * so its holder hides.
 */
public final class ResultHandler implements Action {
    public final SearchHistoryHolder holder;

    public ResultHandler(SearchHistoryHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.onHistoryCleared();
    }
}

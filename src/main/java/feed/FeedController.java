package feed;

import com.bumptech.glide.RequestManager;

import app.listitems.LoadingListItem;
import display.DisplayMode;
import hubflow.HomefeedAdapter;
import layouts.AdapterContext;
import listeners.ClickListener;
import source.FeedSource;

/**
 * The feed of a flow screen: the adapter of its source's rows, paged, laid out for layoutManager
 * in mode, with taps going to callback and images loaded through requestManager.
 * pullToRefreshViewClick reloads the feed (the screen's refresh).
 */
public class FeedController {
    private final HomefeedAdapter adapter;

    public FeedController(FeedSource source, ClickListener callback, RequestManager requestManager, AdapterContext layoutManager,
            DisplayMode mode, Runnable pullToRefreshViewClick) {
        this.adapter = new HomefeedAdapter(source, 1, callback, null, layoutManager, mode, true, null, null, new LoadingListItem());
    }

    public HomefeedAdapter getAdapter() {
        return adapter;
    }

    /** Drops the loaded rows and loads the feed again from its first page. */
    public void refresh() {
        adapter.refresh();
    }
}

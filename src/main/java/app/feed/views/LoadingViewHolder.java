package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/** A loading row of the feeds (a spinner); it has nothing to bind. */
public final class LoadingViewHolder extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;

    public LoadingViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
    }
}

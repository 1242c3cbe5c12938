package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/** The "nothing found" row of a search result list; its text is fixed. */
public final class SearchNothingViewHolder extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;

    public SearchNothingViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
    }
}

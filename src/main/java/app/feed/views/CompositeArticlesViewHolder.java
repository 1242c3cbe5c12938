package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/**
 * Holder of a multi-column composite block of the home feed (view types 201-211, 301-314 and
 * 401-416, one subclass per block layout). No row of the feeds in this tree reports these types,
 * so the block shows its layout as inflated and binds no content.
 */
public class CompositeArticlesViewHolder extends BaseViewHolder<ListItem> {
    public CompositeArticlesViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
    }
}

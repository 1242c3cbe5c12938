package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/** The row closing a home feed section that continues further on (view type 11); its content is fixed. */
public final class ContinueSectionViewHolder extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;

    public ContinueSectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
    }
}

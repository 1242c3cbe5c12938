package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/** The row that closes the feed (view type 6, end of the stream); its content is fixed. */
public final class PublicationViewModel extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;

    public PublicationViewModel(View view) {
        super(view);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
    }
}

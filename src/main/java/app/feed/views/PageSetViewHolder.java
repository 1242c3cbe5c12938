/*
 * Shows one issue's bookmarked page set through the PageSetView found once in the constructor.
 * Each bind hands it the item's pages and bookmarks together with the tap listener and adapter
 * context. Unbind clears that view's thumbnails through ImageLoader, so a holder is bound,
 * unbound, then bound again as it is recycled.
 */
package app.feed.views;

import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;

import app.feed.items.BookmarkPageSetItem;
import app.links.Article;
import display.DisplayMode;
import images.ImageLoader;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;

/**
 * A set of pages of one issue in the home feed (view type 8): the page thumbnails side by side,
 * each opening its page when tapped.
 */
public final class PageSetViewHolder extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;

    public final PageSetView pageSetView;

    public PageSetViewHolder(View view) {
        super(view);
        this.pageSetView = view.findViewById(R.id.pages_frame);
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
        // The item must be a BookmarkPageSetItem; any other ListItem throws ClassCastException
        // here.
        BookmarkPageSetItem pageSetItem = (BookmarkPageSetItem) item;
        pageSetView.setOuterPaddingNeeded(true);
        // Pages and bookmarks come from the same pageSet, so each thumbnail is matched with that
        // page set's bookmarks.
        pageSetView.bind(pageSetItem.pageSet.pages, pageSetItem.pageSet.bookmarks, false, true, listener, articlePreviewLayoutManager);
    }

    @Override
    public void unbind() {
        // Runs before the holder is reused, so thumbnail loads from the previous page set are
        // cleared.
        ImageLoader.clear(pageSetView.getContext(), pageSetView.thumbnails);
    }
}

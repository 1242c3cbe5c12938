/*
 * Fills a feed row with an advertisement: each bind empties the row's frame, then adds the view
 * that the app component's advertisement view builder builds for the AdItem's slot.
 */
package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import android.widget.FrameLayout;

import app.di.AppComponent3;
import items.AdItem;
import util.ContextUtils;

/** The ad block of the feeds (view type 9): shows the AdItem's slot in the row. */
public final class AdBlockViewHolder extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;
    private final FrameLayout container;

    public AdBlockViewHolder(View view) {
        super(view);
        container = (FrameLayout) view;
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
        // Clearing first keeps a recycled row from keeping the previous bind's ad next to the new
        // one.
        container.removeAllViews();
        // The item must be an AdItem, or the cast throws; the ad is built for the activity behind
        // the row's context.
        container.addView(AppComponent3.getInstance().advertisementViewBuilder().build(ContextUtils.getActivity(container.getContext()), ((AdItem) item).slot, null));
    }
}

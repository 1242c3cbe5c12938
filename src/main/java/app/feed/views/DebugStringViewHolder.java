/*
 * Shows a feed row as plain text in a holder whose view must itself be a TextView, or the cast
 * fails at construction.
 */
package app.feed.views;

import android.view.View;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;
import display.DisplayMode;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import android.widget.TextView;

/** Debug block: shows the bound row as text. */
public final class DebugStringViewHolder extends BaseViewHolder<ListItem> {
    public static final int defaultValue = 0;
    private final TextView textView;

    public DebugStringViewHolder(View view) {
        super(view);
        textView = (TextView) view;
    }

    @Override
    public void bind(Service service, ListItem item, ClickListener listener, Article newspaper, AdapterContext articlePreviewLayoutManager, DisplayMode mode) {
        // String.valueOf writes "null" for a null item instead of throwing, else the item's
        // toString.
        textView.setText(String.valueOf(item));
    }
}

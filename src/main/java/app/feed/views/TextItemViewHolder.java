/*
 * Holder for a plain text list item: the constructor finds a single TextView and bind copies the
 * item's text into it.
 */
package app.feed.views;

import android.view.View;
import android.widget.TextView;

import app.links.Article;
import com.appboy.R;
import com.evsanor.pressreader.android.core.Service;
import items.ListItem;
import items.TextItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import display.DisplayMode;

public final class TextItemViewHolder extends BaseViewHolder {
    public TextView textView;
    public static final int defaultValue = 0;

    /**
     * Nothing to release; the text is overwritten on the next bind.
     */
    @Override
    public void unbind() {
    }

    public TextItemViewHolder(final View view) {
        super(view);
        this.textView = (TextView)view.findViewById(R.id.text);
    }

    @Override
    public void bind(final Service service, final ListItem item, final ClickListener listener, final Article article, final AdapterContext articlePreviewLayoutManager, final DisplayMode mode) {
        // The item must be a TextItem; any other ListItem type throws ClassCastException.
        TextItem textItem = (TextItem)item;
        this.textView.setText(textItem.text);
    }
}

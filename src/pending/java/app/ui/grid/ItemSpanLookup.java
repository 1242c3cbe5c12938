/*
 * Gives a GridLayoutManager the column count for each adapter position, chosen by the item's type
 * rather than a stored value.
 */
package app.ui.grid;

import adapter.AdapterItems;

import androidx.recyclerview.widget.GridLayoutManager;

import items.BannerItem;
import items.FooterItem;
import items.HeaderItem;
import items.ListItem;

public final class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup
{
    public final AdapterItems adapterItems;
    public final int fullSpan;
    
    public ItemSpanLookup(final AdapterItems adapterItems, final int fullSpan) {
        this.adapterItems = adapterItems;
        this.fullSpan = fullSpan;
    }
    
    @Override
    public final int getSpanSize(final int position) {
        final ListItem listItem = this.adapterItems.get(position);
        final boolean b = listItem instanceof HeaderItem || listItem instanceof FooterItem;
        // Header, footer and banner items take one column, and every other item takes fullSpan;
        // with fullSpan 3, a banner gets 1 and a plain item 3.
        if (b || listItem instanceof BannerItem) {
            return 1;
        }
        return this.fullSpan;
    }
}

/*
 * Tells a GridLayoutManager how many columns each position takes by reading the span size stored
 * on the adapter item there.
 */
package app.ui.grid;

import adapter.AdapterItems;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup
{
    public final AdapterItems adapterItems;
    
    public HeaderSpanLookup(final AdapterItems adapterItems) {
        this.adapterItems = adapterItems;
    }
    
    @Override
    public final int getSpanSize(final int position) {
        return this.adapterItems.get(position).spanSize;
    }
}

package app.adapter;

import android.content.Context;

import layouts.AdapterContext;

/** The layout space of a one-column list on a phone: the cards are as wide as the screen. */
public class ListAdapterContext extends AdapterContext {
    public ListAdapterContext(Context context) {
        super(context, context.getResources().getDisplayMetrics().widthPixels, 0);
    }
}

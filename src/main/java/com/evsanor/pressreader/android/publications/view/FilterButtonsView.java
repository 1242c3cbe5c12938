package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import filters.FilterButton;

/** The hub's row of filter buttons; a tap tells the listener the button and the tapped view. */
public class FilterButtonsView extends FrameLayout {
    public static int $r8$clinit;

    public interface Listener {
        void onFilterSelected(FilterButton filterButton, View itemView);

        /** A tapped filter row item: its filter button was selected. */
        default void onFilterClick(app.filters.FilterItem item, View itemView) {
            onFilterSelected(item.button, itemView);
        }
    }

    public Listener filterClickListener;

    public FilterButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

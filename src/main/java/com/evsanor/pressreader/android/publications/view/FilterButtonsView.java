package com.evsanor.pressreader.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.List;

import app.filters.FilterButtonsAdapter;
import app.filters.FilterItem;
import app.reading.CallbackDispatcher;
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
    public final RecyclerView buttonsView;

    public FilterButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonsView = new RecyclerView(context);
        buttonsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(buttonsView);
    }

    /** One button a filter, titled by its filter; the click switchboard (kind 2) hands a tap to the listener. */
    public void setFilters(List<HubItem.Filter> filters) {
        List<FilterItem> items = new ArrayList<>();
        for (HubItem.Filter filter : filters) {
            items.add(new FilterItem(filter.button.filter.title, filter.button));
        }
        FilterButtonsAdapter adapter = new FilterButtonsAdapter(items);
        adapter.itemClickListener = new CallbackDispatcher(this, 0);
        buttonsView.setAdapter(adapter);
    }
}

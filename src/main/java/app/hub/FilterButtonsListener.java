/*
 * Passes a selected filter button and its item view on to the hub view model's listener, or drops
 * them when no listener is set.
 */
package app.hub;

import android.view.View;

import com.evsanor.pressreader.android.publications.view.FilterButtonsView;

import filters.FilterButton;
import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonsListener implements FilterButtonsView.Listener {
    public final HubViewModel viewModel;

    @Override
    public final void onFilterSelected(FilterButton filterButton, View itemView) {
        // A null itemView throws here, before the listener is looked up.
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        HubViewModel.HubListener listener = viewModel.listener;
        if (listener != null) {
            listener.onFilterClicked(filterButton, itemView);
        }
    }

    public FilterButtonsListener(HubViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

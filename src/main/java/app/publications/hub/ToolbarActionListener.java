/*
 * Reacts to events from the publications list toolbar on behalf of the list fragment. Filter and
 * mode changes are ignored while the view model is in book search. Otherwise a filter change
 * stores the new filter on the search loader and reruns the search, and a mode change switches the
 * view mode on the fragment and its list. Filter taps outside a filter host open the catalog.
 */
package app.publications.hub;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.publications.view.PublicationsToolbar;

import java.util.Objects;

import app.publications.SearchViewModel;
import app.publications.model.ViewMode;
import catalog2.PublicationsFilterViewModel;

/**
 * Handles toolbar events; filter clicks go to the delegate when the parent fragment is a filter host listener.
 */
public final class ToolbarActionListener implements PublicationsListToolbar.Listener {
    public final PublicationsListFragment fragment;

    /**
     * May be null, in which case taps under a filter host parent are dropped.
     */
    public final PublicationsToolbar.Listener delegate;

    public ToolbarActionListener(PublicationsListFragment fragment, PublicationsToolbar.Listener delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    @Override
    public void onFilterChanged(NewspaperFilter filter) {
        SearchViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            if (viewModel.isBookSearch()) return;
            SearchViewModel viewModel1 = fragment.viewModel;
            if (viewModel1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            PublicationsFilterViewModel loader = viewModel1.searchLoader;
            // A null loader fails here with a NullPointerException before the filter is assigned.
            Objects.requireNonNull(loader);
            loader.currentFilter = filter;
            // The query is read back from the filter just stored, so the new filter's query drives
            // the rerun.
            viewModel1.search(viewModel1.searchLoader.currentFilter.query);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onModeChanged(ViewMode mode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        SearchViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            if (viewModel.isBookSearch()) {
                return;
            }
            // The fragment's mode is updated even when listView is still null; the list itself
            // changes only if it exists.
            fragment.setViewMode(mode);

            PublicationsListView listView = fragment.listView;
            if (listView != null) {
                listView.setMode(mode);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onFilterClick(NewspaperFilter filter) {
        if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof FilterHost.Listener) {
            if (delegate != null) {
                delegate.onFilterClick(filter);
            }
        } else {
            // A filter with neither a single value nor any values passes true as the last
            // openCatalog argument, for example a null value with an empty values list.
            boolean needsSearch = filter.getValue() != null || !filter.getValues().isEmpty();
            PublicationsListFragment.Companion companion = PublicationsListFragment.Companion;
            fragment.getPageController().openCatalog(fragment.getRouterFragment(), filter, !needsSearch);
        }
    }
}

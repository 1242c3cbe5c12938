/*
 * Called once the publications list view reports that it is ready, it starts whatever work the
 * list fragment's search view model has queued. A book search with a stored key takes priority and
 * returns early. Otherwise a category filter produces a search key for the paged loader. A
 * fragment whose viewModel is not yet set throws the uninitialized-property exception.
 */
package app.publications.hub;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;

import app.publications.SearchViewModel;

/**
 * Runs a pending book search, or hands the category search key to the loader.
 */
public final class ListViewReadyListener implements PublicationsListView.ReadyListener {
    public final PublicationsListFragment fragment;

    public ListViewReadyListener(PublicationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady(PublicationsListView view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        SearchViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            if (viewModel.isBookSearch()) {
                String str = viewModel.filterKey;
                if (str != null) {
                    viewModel.loadSearchResults(str);
                    // Clearing the key after use makes the pending book search run only once; a
                    // later ready callback falls through to the category check.
                    viewModel.filterKey = null;
                    return;
                }
            }
            if (viewModel.hasCategoryFilter()) {
                kotlin.Pair<Service, String> key = viewModel.buildSearchKey();
                // When buildSearchKey returns null, the loader is left untouched.
                if (key != null) viewModel.pagedLoader.d(key);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}

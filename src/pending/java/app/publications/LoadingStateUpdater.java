package app.publications;

import app.core.Resource;

/**
 * The observed value is ignored. The flag is recomputed from the view model on every change.
 */
public final class LoadingStateUpdater<T> implements androidx.lifecycle.h0_2<T> {
    public final SearchViewModel2 viewModel;

    public LoadingStateUpdater(SearchViewModel2 searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override // androidx.lifecycle.h0_2
    public final void a(T value) {
        boolean loading;
        SearchViewModel2 searchViewModel = this.viewModel;
        androidx.lifecycle.g0_2<Boolean> refreshing = searchViewModel.refreshing;
        if ((searchViewModel.pendingUpdates.d() instanceof Resource.Cached) || (this.viewModel.publicationsSearch.d() instanceof Resource.Cached)) {
            loading = true;
        } else {
            SearchViewModel2 current = this.viewModel;
            // Article results count only when articlesEnabled. A Cached state anywhere else always
            // sets refreshing.
            loading = current.articlesEnabled && (current.articleSearchResults.d() instanceof Resource.Cached);
        }
        refreshing.l(Boolean.valueOf(loading));
    }
}

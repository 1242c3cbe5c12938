/*
 * Keeps SearchViewModel2.refreshing in step with its sources: on any change it becomes true while
 * a watched resource is Cached, and false otherwise.
 */
package app.publications;

import app.core.Resource;

public final class LoadingStateUpdater<T> implements androidx.lifecycle.Observer<T> {
    public final SearchViewModel2 viewModel;

    public LoadingStateUpdater(SearchViewModel2 searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T value) {
        boolean loading;
        SearchViewModel2 searchViewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<Boolean> refreshing = searchViewModel.refreshing;
        if ((searchViewModel.pendingUpdates.getValue() instanceof Resource.Cached) || (this.viewModel.publicationsSearch.getValue() instanceof Resource.Cached)) {
            loading = true;
        } else {
            SearchViewModel2 current = this.viewModel;
            // articleSearchResults counts only when articlesEnabled is set; a Cached article
            // result with articles disabled and no other Cached resource gives false.
            loading = current.articlesEnabled && (current.articleSearchResults.getValue() instanceof Resource.Cached);
        }
        refreshing.setValue(Boolean.valueOf(loading));
    }
}

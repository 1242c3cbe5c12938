/*
 * Recomputes a Boolean for a MediatorLiveData whenever an observed source changes, reading the
 * search section, emptyState and pendingUpdates from SearchViewModel2.
 */
package app.publications;

import app.core.Resource;
import app.hub.SearchPagerAdapter;
import app.util.AppUtils;

public final class FilterStateObserver<T> implements androidx.lifecycle.Observer<T> {
    public final androidx.lifecycle.MediatorLiveData<Boolean> mediator;

    public final SearchViewModel2 viewModel;

    public FilterStateObserver(androidx.lifecycle.MediatorLiveData<Boolean> target, SearchViewModel2 searchViewModel) {
        this.mediator = target;
        this.viewModel = searchViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T value) {
        androidx.lifecycle.MediatorLiveData<Boolean> target = this.mediator;
        Boolean current = this.viewModel.emptyState.getValue();
        boolean fallback = current == null ? Boolean.FALSE : current;
        boolean showArticles = true;
        if (this.viewModel.searchOptionsState.getValue() != SearchPagerAdapter.SearchSection.Articles) {
            showArticles = false;
        }
        // In the Articles section the value is true exactly when pendingUpdates is not an empty
        // result; in other sections it mirrors emptyState, with null read as false. For example,
        // the Articles section with empty pendingUpdates gives false.
        target.setValue(Boolean.valueOf(!showArticles ? fallback : true ^ AppUtils.isEmptyResult((Resource) this.viewModel.pendingUpdates.getValue())));
    }
}

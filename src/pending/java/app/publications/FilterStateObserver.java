package app.publications;

import app.core.Resource;
import app.hub.SearchPagerAdapter;
import app.util.AppUtils;

/**
 * The observed value is ignored. The result is recomputed from the view model on each change.
 */
public final class FilterStateObserver<T> implements androidx.lifecycle.h0_2<T> {
    public final androidx.lifecycle.f0_2<Boolean> mediator;

    public final SearchViewModel2 viewModel;

    public FilterStateObserver(androidx.lifecycle.f0_2<Boolean> target, SearchViewModel2 searchViewModel) {
        this.mediator = target;
        this.viewModel = searchViewModel;
    }

    @Override // androidx.lifecycle.h0_2
    public final void a(T value) {
        androidx.lifecycle.f0_2<Boolean> target = this.mediator;
        Boolean current = this.viewModel.emptyState.d();
        // A null emptyState counts as false.
        boolean fallback = current == null ? Boolean.FALSE : current;
        boolean showArticles = true;
        if (this.viewModel.searchOptionsState.d() != SearchPagerAdapter.SearchSection.Articles) {
            showArticles = false;
        }
        // In the Articles section this is true when pendingUpdates is not an empty result. Other
        // sections mirror emptyState.
        target.l(Boolean.valueOf(!showArticles ? fallback : true ^ AppUtils.isEmptyResult((Resource) this.viewModel.pendingUpdates.d())));
    }
}

/*
 * Passes every text change in the search field to the fragment's view model as a
 * SearchQueryChanged event, and the view model hands it to the repository's submitQuery.
 * Expanding, collapsing and submitting do nothing, so searching follows typing rather than the
 * submit action.
 */
package app.ui.search;

import com.evsanor.pressreader.android.view.SearchView;

import mvi.AuthorizationState;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.Listener {
    public final SearchFragment fragment;

    @Override
    public final void onQueryChanged(String s) {
        AuthorizationState viewModel = this.fragment.viewModel;
        if(viewModel != null) {
            viewModel.sendEvent(new SearchEvent.SearchQueryChanged(s));
        }

        else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public final void onExpand() {
    }

    @Override
    public final void onCollapse() {
    }

    @Override
    public final void onSubmit() {
    }

    public SearchQueryListener(SearchFragment searchFragment) {
        this.fragment=searchFragment;
    }
}

/*
 * Zero-argument callback that clears the search fragment's current search through its view model
 * and returns Unit. If it is invoked before the fragment's viewModel is set, it throws the
 * uninitialized-property exception instead.
 */
package app.publications.hub;

import app.publications.SearchViewModel2;

public final class ResetSearchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SearchFragment fragment;

    public ResetSearchAction(SearchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        SearchViewModel2 viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            viewModel.clearSearch();
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}

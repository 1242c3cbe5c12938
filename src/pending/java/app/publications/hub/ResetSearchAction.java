package app.publications.hub;

import app.publications.SearchViewModel2;

/**
 * Clears the search. A missing view model throws a NullPointerException instead of returning.
 */
public final class ResetSearchAction extends xo.k_2 implements wo.a_2 {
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
            return ko.m_2.a;
        }
        xo.i_2.n("viewModel");
        throw null;
    }
}

package app.ui.search;

import ko.m_2;

import mvi.AuthorizationState;

import wo.a_2;

import app.util2.i_2;
import app.util2.k_2;

public final class ClearSearchAction extends k_2 implements a_2 {
    public final SearchFragment fragment;
    /**
     * This sends ClearSearch, which the view model turns into NavigateBack. The query is not
     * emptied. It throws if viewModel is unset.
     */
    public @Override Object invoke() {
        AuthorizationState viewModel = this.fragment.viewModel;
        if(viewModel != null) {
            viewModel.sendEvent(SearchEvent.ClearSearch.INSTANCE);
            return m_2.a;
        }

        else {
            i_2.n("viewModel");
            throw null;
        }
    }
    public ClearSearchAction(SearchFragment searchFragment) {
        super(0);
        this.fragment=searchFragment;
    }
}

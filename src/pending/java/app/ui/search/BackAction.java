package app.ui.search;

import ko.m_2;

import mvi.AuthorizationState;

import wo.a_2;

import app.util2.i_2;
import app.util2.k_2;

public final class BackAction extends k_2 implements a_2 {
    public final SearchFragment fragment;
    /**
     * This sends the same ClearSearch event as the clear action, so back and clear both end in
     * NavigateBack.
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
    public BackAction(SearchFragment searchFragment) {
        super(0);
        this.fragment=searchFragment;
    }
}

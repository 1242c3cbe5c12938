/*
 * Back-icon handler for the search field. Invoking it sends ClearSearch to the fragment's view
 * model, which answers with a NavigateBack effect, and then returns Unit. If the fragment has no
 * view model yet, it throws UninitializedPropertyAccessException.
 */
package app.ui.search;

import kotlin.Unit;

import mvi.AuthorizationState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackAction extends Lambda implements Function0 {
    public final SearchFragment fragment;
    public @Override Object invoke() {
        AuthorizationState viewModel = this.fragment.viewModel;
        if(viewModel != null) {
            viewModel.sendEvent(SearchEvent.ClearSearch.INSTANCE);
            return Unit.INSTANCE;
        }

        else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
    public BackAction(SearchFragment searchFragment) {
        super(0);
        this.fragment=searchFragment;
    }
}

/*
 * Clear-button handler for the search field, with the same effect as the back action. It sends
 * ClearSearch, so the view model emits NavigateBack instead of only emptying the text. If invoked
 * before the fragment has set its view model, it throws UninitializedPropertyAccessException.
 */
package app.ui.search;

import kotlin.Unit;

import mvi.AuthorizationState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchAction extends Lambda implements Function0 {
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
    public ClearSearchAction(SearchFragment searchFragment) {
        super(0);
        this.fragment=searchFragment;
    }
}

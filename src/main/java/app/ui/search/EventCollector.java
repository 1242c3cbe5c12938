/*
 * Shows the search view model's state in the fragment. invoke collects the StateFlow and passes
 * every emitted state to render, which picks what to show from the state's type. A StateFlow's
 * collect never returns on its own, so the suspension that invoke returns lasts until the
 * launching scope is cancelled.
 */
package app.ui.search;

import android.view.View;

import app.publications.SearchResultState;
import app.ui.binding.PublicationsBinding;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

import mvi.ViewState;

/**
 * Collects the search view model's state while the view is started and shows each state in the
 * fragment's binding: progress while loading, the found publications, or the error message.
 */
public final class EventCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StateFlow<ViewState> viewState;
    public final SearchFragment fragment;

    /** The continuation argument is the compiled lambda's completion; launchWhenStarted passes its own. */
    public EventCollector(StateFlow<ViewState> viewState, Continuation<?> completion, SearchFragment fragment) {
        this.viewState = viewState;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return this.viewState.collect(new FlowCollector<ViewState>() {
            @Override
            public Object emit(ViewState state, Continuation<? super Unit> emitContinuation) {
                render(state);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    private void render(ViewState state) {
        PublicationsBinding binding = (PublicationsBinding) this.fragment.getBinding();
        if (state instanceof SearchState.LoadingState) {
            // Loading leaves the list as it was, so earlier results stay visible under the
            // progress indicator.
            binding.loadingStatus.showLoading(null);
        } else if (state instanceof SearchState.ErrorState) {
            SearchState.ErrorState error = (SearchState.ErrorState) state;
            // The retry option follows the error's canTryAgain flag.
            binding.loadingStatus.showMessage(error.error, error.canTryAgain);
        } else if (state instanceof SearchState.ResultsState) {
            SearchResultState result = ((SearchState.ResultsState) state).result;
            // With no filter, both the query and the mode passed to the list are null.
            String query = result.filter == null ? null : result.filter.query;
            binding.publicationsList.showItems(result.newspapers, query, result.filter == null ? null : result.filter.mode);
            // An empty result is still handed to the list. The status view then shows the empty
            // message instead of being hidden.
            if (result.newspapers.isEmpty()) {
                binding.loadingStatus.showEmpty(null);
            } else {
                binding.loadingStatus.setVisibility(View.GONE);
            }
        } else {
            binding.publicationsList.showItems(Collections.emptyList(), null, null);
            binding.loadingStatus.setVisibility(View.GONE);
        }
    }
}

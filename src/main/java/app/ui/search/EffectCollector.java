package app.ui.search;

import app.ui.binding.PublicationsBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import mvi.ViewEffect;

/**
 * Collects the search view model's one-off effects while the view is started: NavigateBack hides
 * the keyboard and closes the search screen.
 */
public final class EffectCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Flow<ViewEffect> effects;
    public final SearchFragment fragment;

    /** The continuation argument is the compiled lambda's completion; launchWhenStarted passes its own. */
    public EffectCollector(Flow<ViewEffect> effects, Continuation<?> completion, SearchFragment fragment) {
        this.effects = effects;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return this.effects.collect(new FlowCollector<ViewEffect>() {
            @Override
            public Object emit(ViewEffect effect, Continuation<? super Unit> emitContinuation) {
                if (effect instanceof SearchEffect.NavigateBack) {
                    ((PublicationsBinding) fragment.getBinding()).searchView.hideKeyboard();
                    fragment.finish();
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}

package extensions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import channels.MessageChannel;
import flows.ReadableFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/** Coroutine helpers for Java callers. */
public final class CoroutineExtensions {

    private CoroutineExtensions() {
    }

    /** The channel as a flow: each element goes to one collector only. */
    public static ReadableFlow asFlow(MessageChannel channel) {
        return new ReadableFlow(FlowKt.receiveAsFlow(channel.receiveChannel()));
    }

    /** The view model's scope, cancelled when the view model is cleared. */
    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}

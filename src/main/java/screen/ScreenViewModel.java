package screen;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the state of one screen as a flow its view collects.
 */
public class ScreenViewModel extends ViewModel {
    public final MutableStateFlow<ScreenState> mutableStateFlow = StateFlowKt.MutableStateFlow(new ScreenState(null, null));
    public final StateFlow<ScreenState> stateFlow = mutableStateFlow;
}

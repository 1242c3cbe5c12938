package toggles;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The view model behind an on/off switch: its state is recomputed whenever one of its sources changes. */
public abstract class ToggleViewModel extends ViewModel {
    public final ToggleState state = new ToggleState();

    /** Whether the switch is on now, read from the sources. */
    public abstract boolean currentState();

    public boolean buildState() {
        return currentState();
    }

    /** The switch's shown state. */
    public static final class ToggleState extends MutableLiveData<Boolean> {
        public void update(boolean on) {
            postValue(on);
        }
    }
}

package pickers;

import androidx.lifecycle.ViewModel;

import flows.ValueStream;

/** A picker's state: the chosen value, published through output. */
public final class SelectionViewModel extends ViewModel {
    public final ValueStream<State> output = new ValueStream<>();

    public State toState(String value) {
        return new State(value);
    }

    public static final class State {
        public State(String selectedValue) {
        }
    }
}

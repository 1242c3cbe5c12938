package app.events;

/**
 * A state event that the banner controller filters on the completion of its state.
 */
public final class StateEvent {
    public final State state;

    public StateEvent(State state) {
        this.state = state;
    }

    /** The state reported: whether it has completed. */
    public static final class State {
        public final boolean completed;

        public State(boolean completed) {
            this.completed = completed;
        }
    }
}

package app.core;

/** An event a screen acts on once: take() hands it out the first time and null after that. */
public abstract class ConsumableEvent {
    private boolean taken;

    public synchronized ConsumableEvent take() {
        if (taken) {
            return null;
        }
        taken = true;
        return this;
    }
}

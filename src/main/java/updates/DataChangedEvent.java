package updates;

/** Posted on the bus after a data store's contents were replaced; carries the store that changed. */
public final class DataChangedEvent {
    public final Object store;

    public DataChangedEvent(Object store) {
        this.store = store;
    }
}

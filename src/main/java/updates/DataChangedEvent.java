package updates;

/** Posted on the bus after a data store's contents were replaced; carries the store that changed. */
public final class DataChangedEvent {
    public DataChangedEvent(Object store) {
    }
}

package events;

/**
 * Posted on the bus once the collections store has been loaded from the server response.
 */
public final class CollectionsUpdated {
    public final Object store;

    public CollectionsUpdated(Object store) {
        this.store = store;
    }
}

package events;

/**
 * Posted on the bus once the collections store has been loaded from the server response.
 */
public final class CollectionsUpdated {
    public CollectionsUpdated(Object store) {
    }
}

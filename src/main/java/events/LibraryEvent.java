package events;

/**
 * A library event that SubscriptionManager listens for on the bus; its callers read nothing from
 * it. The debug settings post it with a kind (0 after the cache reset, 2 after clearing the cache).
 */
public final class LibraryEvent {
    public LibraryEvent(int kind) {
    }
}

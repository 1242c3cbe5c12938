package events;

/**
 * Announces a selected item; the issues screen listens for it on the bus.
 */
public final class ItemEvent {
    /** The item selected. */
    public final Object value;

    public ItemEvent(Object value) {
        this.value = value;
    }
}

package playerevents;

/** A request to the player: what kind of change, and the item it concerns. */
public final class PlayerEvent {
    public final Object kind;
    public final Object item;

    public PlayerEvent(Object kind, Object item) {
        this.kind = kind;
        this.item = item;
    }
}

package playerevents;

/** A player event that does not change the current item. */
public final class NoChange {
    public static final NoChange INSTANCE = new NoChange();

    private NoChange() {
    }
}

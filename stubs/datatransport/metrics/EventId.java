// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime): its TimeWindow under
// the name the app's event store uses; the served class keeps its constructor and its builder's fields private.
package metrics;

/** A window of the event store's metrics: from first to second, in milliseconds. */
public final class EventId {
    public final long first;
    public final long second;

    public EventId(long first, long second) {
        this.first = first;
        this.second = second;
    }

    /** The window's builder. */
    public static final class Builder {
        public long first;
        public long second;
    }
}

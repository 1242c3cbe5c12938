// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package n5;

/** LogEventDropped: why events were dropped. */
public final class LogEventDropped {
    public enum Reason {
        MESSAGE_TOO_OLD,
        INVALID_PAYLOD
    }

    private LogEventDropped() {
    }
}

// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package n5;

/** LogEventDropped under its shrunk name: b_2 is its Reason, whose constants the app names here. */
public final class c_2 {

    private c_2() {
    }

    public static final class b_2 {
        public static final LogEventDropped.Reason MESSAGE_TOO_OLD = LogEventDropped.Reason.MESSAGE_TOO_OLD;

        private b_2() {
        }
    }
}

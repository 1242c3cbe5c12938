// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package app.dispatch5;

import n5.LogEventDropped;

/** Uploader (its other shrunk name is j_2): the store that counts dropped events. */
public final class Uploader {

    public interface ClientHealthMetricsStore {
        void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource);
    }

    public final ClientHealthMetricsStore clientHealthMetricsStore;

    public Uploader(ClientHealthMetricsStore clientHealthMetricsStore) {
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}

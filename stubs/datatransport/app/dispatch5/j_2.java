// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package app.dispatch5;

/** Uploader under its shrunk name: c is its event store. */
public final class j_2 {
    public final app.transport.x_2 c;

    public j_2(app.transport.x_2 c) {
        this.c = c;
    }
}

// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package r5;

/** A step of the event store run under its lock, giving a result (c()). */
public interface c_2 {
    Object c();
}

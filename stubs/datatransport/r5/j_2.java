// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package r5;

/** PersistedEvent under its shrunk name: a() the event, b() its row id, c() its context. */
public abstract class j_2 {
    public abstract k5.EventInternal a();

    public abstract long b();

    public abstract k5.m_2 c();
}

// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package k5;

/** TransportContext under its shrunk name: d() is its priority, e() the same context at another one. */
public final class m_2 {
    private final h5.d_2 priority;

    public m_2(h5.d_2 priority) {
        this.priority = priority;
    }

    public h5.d_2 d() {
        return priority;
    }

    public m_2 e(h5.d_2 priority) {
        return new m_2(priority);
    }
}

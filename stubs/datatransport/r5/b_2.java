// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package r5;

/** AutoValue_PersistedEvent under its shrunk name. */
public final class b_2 extends j_2 {
    private final long id;
    private final k5.m_2 transportContext;
    private final k5.EventInternal event;

    public b_2(long id, k5.m_2 transportContext, k5.EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public k5.EventInternal a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public k5.m_2 c() {
        return transportContext;
    }
}

package r5;

/** The value form of a stored transport event. */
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

    @Override
    public String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + "}";
    }
}

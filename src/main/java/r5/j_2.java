package r5;

/** A transport event as read back from the store, with its row id (datatransport's PersistedEvent). */
public abstract class j_2 {
    /** The event. */
    public abstract k5.EventInternal a();

    /** The event's row id. */
    public abstract long b();

    /** The context the event was stored for. */
    public abstract k5.m_2 c();
}

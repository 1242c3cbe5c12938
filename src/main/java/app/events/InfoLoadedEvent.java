package app.events;

/**
 * Posted on the bus once the info of a publication has been loaded, with the publication's cid.
 */
public final class InfoLoadedEvent {
    public final String cid;

    public InfoLoadedEvent(String cid) {
        this.cid = cid;
    }

    /** The loaded info, or null when the event carries only the cid. */
    public app.model.InfoMapper info;

    public InfoLoadedEvent(String cid, app.model.InfoMapper info) {
        this(cid);
        this.info = info;
    }
}

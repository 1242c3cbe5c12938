package app.events;

/**
 * Posted on the bus once the info of a publication has been loaded, with the publication's cid.
 */
public final class InfoLoadedEvent {
    public InfoLoadedEvent(String cid) {
    }

    public InfoLoadedEvent(String cid, app.model.InfoMapper info) {
        this(cid);
    }
}

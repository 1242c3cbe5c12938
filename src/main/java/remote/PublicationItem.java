package remote;

/** One publication hit of the server's publications search: the catalogue id (cid) it names. */
public final class PublicationItem {
    public final String cid;

    public PublicationItem(String cid) {
        this.cid = cid;
    }
}

package app.search;

/** One publication hit of a search, by cid. */
public final class SearchItem {
    public final String cid;

    public SearchItem(String cid) {
        this.cid = cid;
    }
}

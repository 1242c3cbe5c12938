package sections;

/** A feed section found by search: its numeric id and its title. */
public final class SearchItemId {
    public final long id;
    public final String title;

    public SearchItemId(long id, String title) {
        this.id = id;
        this.title = title;
    }
}

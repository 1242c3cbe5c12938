package sections;

/** A feed section found by search: its numeric id and its title. */
public final class SearchItemId {
    public SearchItemId(long id, String title) {
    }
}

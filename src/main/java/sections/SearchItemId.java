package sections;

/** A feed section found by search: its numeric id and its title (the section's search reads the title). */
public final class SearchItemId {
    public final String title;

    public SearchItemId(long id, String title) {
        this.title = title;
    }
}

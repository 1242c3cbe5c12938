package app.links;

/** A section an article's section pager offers to open: the section's id and name. */
public final class SearchPagerAdapter {
    public final String id;
    public final String name;

    public SearchPagerAdapter(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

package app.links;

/**
 * A tag an article carries, which opens the feed section of that tag.
 */
public class Tag {
    public final String name;

    public Tag(String name) {
        this.name = name;
    }
}

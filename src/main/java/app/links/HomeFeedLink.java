package app.links;

/** A link into a home-feed section: the section id, its display name and the link's weight. */
public final class HomeFeedLink {
    public final int id;
    public final String name;

    public HomeFeedLink(int id, String name, double weight) {
        this.id = id;
        this.name = name;
    }
}

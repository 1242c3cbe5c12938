package models;

/** An entry of a feed, with the kind of content it holds. */
public final class FeedEntry {
    public final String type;

    public FeedEntry(String id, String type) {
        this.type = type;
    }
}

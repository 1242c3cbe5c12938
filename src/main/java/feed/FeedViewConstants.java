package feed;

/** Constants of the feed views. */
public final class FeedViewConstants {
    /** Version of the feed item data the views render; raised when the item model changes. */
    public static final int VERSION = 1;

    private FeedViewConstants() {
    }
}

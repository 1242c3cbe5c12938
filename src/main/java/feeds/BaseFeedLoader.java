package feeds;

/** Loads a feed page by page; cursor is where the next page starts. */
public abstract class BaseFeedLoader {
    public String cursor;
    public boolean loaded;
}

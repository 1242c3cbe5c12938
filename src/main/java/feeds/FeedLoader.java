package feeds;

/** The feed loader of the home and radio feeds. */
public class FeedLoader extends BaseFeedLoader {
}

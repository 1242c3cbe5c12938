package feeds;

import java.util.ArrayList;
import java.util.List;

/** A loaded feed: its content, whose items the feed screen shows. */
public class FeedHolder {
    public final Content content = new Content();

    public static final class Content {
        public List items = new ArrayList();
    }
}

package source;

import collections.ItemProvider;

/** Where a feed screen's rows come from, page by page (the home feed's articles, ...). */
public interface FeedSource extends ItemProvider {
}

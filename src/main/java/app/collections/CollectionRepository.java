package app.collections;

import collections.ItemProvider;

/** The rows of the home screen's feed, read page by page; the article pager pages through them too. */
public interface CollectionRepository extends ItemProvider {
}

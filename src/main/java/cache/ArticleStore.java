package cache;

import app.issue.LibraryItem;

/**
 * The articles held in memory for library items: each item keeps its loaded article list.
 */
public final class ArticleStore {
    private ArticleStore() {
    }

    /** Drops the item's loaded article list, so a later read loads it again. */
    public static void clear(LibraryItem item) {
        item.articles = null;
    }
}

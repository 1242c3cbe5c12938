package oj;

/** Posted on the bus when a bookmark (an article key or a book id) is added or removed. */
public final class BookmarkChangedEvent {
    public final Bookmark bookmark;
    public final Change change;

    public BookmarkChangedEvent(Bookmark bookmark, boolean removed) {
        this.bookmark = bookmark;
        this.change = new Change(bookmark.id, removed);
    }

    public static final class Bookmark {
        public final String id;

        public Bookmark(String id) {
            this.id = id;
        }
    }

    /** What happened to the bookmark with this id. */
    public static final class Change {
        public final String id;
        public final boolean removed;

        public Change(String id, boolean removed) {
            this.id = id;
            this.removed = removed;
        }
    }
}

package pd;

import app.issue.LibraryItem;

/** Posted on the bus when a library item was added, removed or its state changed. */
public final class LibraryItemEvent {
    public final LibraryItem item;

    public LibraryItemEvent(LibraryItem item) {
        this.item = item;
    }
}

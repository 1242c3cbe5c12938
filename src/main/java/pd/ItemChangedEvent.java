package pd;

import app.issue.LibraryItem;

/** Posted on the bus when an issue item of the library changed. */
public final class ItemChangedEvent {
    public final LibraryItem item;

    public ItemChangedEvent(LibraryItem item) {
        this.item = item;
    }
}

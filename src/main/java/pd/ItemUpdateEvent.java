package pd;

import app.issue.LibraryItem;

/**
 * Posted on the bus when a library item changed: status is the status flag of the download part
 * that just finished, or -1 after the item's activation was renewed.
 */
public final class ItemUpdateEvent {
    public final LibraryItem item;
    public final int status;

    public ItemUpdateEvent(LibraryItem item, int status, Object detail) {
        this.item = item;
        this.status = status;
    }
}

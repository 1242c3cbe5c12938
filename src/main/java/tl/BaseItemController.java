package tl;

import app.issue.LibraryItem;

/** Keeps the view of one library item in step with the item's events. */
public abstract class BaseItemController {
    public final LibraryItem item;

    protected BaseItemController(LibraryItem item) {
        this.item = item;
    }
}

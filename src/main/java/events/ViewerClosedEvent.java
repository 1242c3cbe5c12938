package events;

import app.issue.LibraryItem;

/**
 * Posted on the bus when the newspaper viewer is closed from its dialog.
 */
public final class ViewerClosedEvent {
    /** The issue the viewer showed when it closed, or null. */
    public final LibraryItem item;

    public ViewerClosedEvent() {
        this(null);
    }

    public ViewerClosedEvent(LibraryItem item) {
        this.item = item;
    }
}

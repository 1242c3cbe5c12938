package events;

import app.issue.LibraryItem;

/**
 * Posted on the bus when the newspaper viewer is closed from its dialog.
 */
public final class ViewerClosedEvent {
    public ViewerClosedEvent() {
        this(null);
    }

    public ViewerClosedEvent(LibraryItem item) {
    }
}

package events;

import app.issue.LibraryItem;

/**
 * Announces a download state change of a library item; type is the item's status flag (4, 8, 16,
 * 128, 2048), to which the open viewer reacts.
 */
public final class IssueEvent {
    public final int type;
    /** The item whose state changed; read as issue by the opener and as item by the viewer. */
    public final LibraryItem issue;
    public final LibraryItem item;

    public IssueEvent(int type, LibraryItem item) {
        this.type = type;
        this.issue = item;
        this.item = item;
    }
}

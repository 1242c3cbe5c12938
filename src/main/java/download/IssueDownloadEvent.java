package download;

import app.issue.LibraryItem;

/** Posted on the bus when a library item's download starts for the first time. */
public final class IssueDownloadEvent {
    public final LibraryItem item;

    public IssueDownloadEvent(LibraryItem item) {
        this.item = item;
    }
}

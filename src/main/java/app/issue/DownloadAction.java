/*
 * Base for starting and stopping a library item's download, with subclasses supplying what happens
 * after a start or a stop through two hooks. Requesting a download sets status bit 2 (or starts
 * the download at once in one case) and then calls the start hook. Cancelling clears that bit,
 * saves the new status to the issue store and then calls the stop hook.
 */
package app.issue;

import app.core.NetworkUtils;
import app.di.AppComponent3;
import db.IssueStore;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadAction {
    public final LibraryItem issue;
    /** The same item as issue, under the name LibraryItem reads. */
    public final LibraryItem item;

    public DownloadAction(LibraryItem myLibraryItem) {
        Intrinsics.checkNotNullParameter(myLibraryItem, "myLibraryItem");
        this.issue = myLibraryItem;
        this.item = myLibraryItem;
    }

    public abstract void onDownloadStart();

    public abstract void onDownloadStop();

    /**
     * Returns without effect when the item is queued or needs post-processing, or when it is
     * preview-only and force is false; force overrides only the preview-only check, because &&
     * binds tighter than ||.
     */
    public final void requestDownload(boolean force) {
        if (this.issue.isQueued() || this.issue.needsPostProcess() || this.issue.isPreviewOnly() && !force) {
            return;
        }
        // The download starts at once only for an auto-download item off Wi-Fi with the
        // auto-download setting on; every other request just sets status bit 2, e.g. status 5
        // becomes 7.
        if (this.issue.autoDownload && !NetworkUtils.isOnWifi() && AppComponent3.getInstance().getSettings().isAutoDownload()) {
            this.issue.startDownload();
        } else {
            LibraryItem item = this.issue;
            item.status.set(item.getStatus() | 2);
        }
        // The start hook runs after either branch.
        onDownloadStart();
    }

    public final void cancelDownload() {
        // Returns at once unless the item needs post-processing, so the stop hook fires only in
        // that case.
        if (!this.issue.needsPostProcess()) {
            return;
        }
        this.issue.clearListener();
        LibraryItem item = this.issue;
        // -3 has every bit set except bit 2, so this clears that bit alone: status 7 becomes 5,
        // and the new value is saved to the store before the hook runs.
        item.status.set(item.getStatus() & -3);
        LibraryItem updated = this.issue;
        IssueStore.updateStatus(updated.issueHandle, updated.getStatus());
        onDownloadStop();
    }

    /** Stops a requested download (cancelDownload) when stopped, else asks for it without force. */
    public final void handleDownloadState(boolean stopped) {
        if (stopped) {
            cancelDownload();
        } else {
            requestDownload(false);
        }
    }

    /** Drops a requested download that has not run yet; see cancelDownload. */
    public final void reset() {
        cancelDownload();
    }
}

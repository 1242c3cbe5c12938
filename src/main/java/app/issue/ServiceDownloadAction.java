/*
 * Download action whose start and stop hooks log the step and forward it to the app's download
 * service. A start passes the issue handle, and a stop passes the publish time.
 */
package app.issue;

import app.di.AppComponent3;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceDownloadAction extends DownloadAction {

    public ServiceDownloadAction(LibraryItem myLibraryItem) {
        super(myLibraryItem);
        Intrinsics.checkNotNullParameter(myLibraryItem, "myLibraryItem");
    }

    @Override
    public final void onDownloadStart() {
        Logger2.LogTag logTag = Logger2.logTag;
        logTag.setTag("MyLibraryItemDownloadingViaService");
        logTag.print("startDownloadingProcess");
        // Runs after requestDownload has already updated the item's status.
        AppComponent3.getInstance().downloadService.startDownload(this.issue.issueHandle);
    }

    @Override
    public final void onDownloadStop() {
        Logger2.LogTag logTag = Logger2.logTag;
        logTag.setTag("MyLibraryItemDownloadingViaService");
        logTag.print("stopDownloadingProcess");
        AppComponent3.getInstance().downloadService.stopDownload(this.issue.publishTime);
    }
}

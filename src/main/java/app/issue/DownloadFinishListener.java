/*
 * Handles the end of one task of an item's download. A good file updates the item's status and
 * progress and posts an update event. A bad cached file is deleted and its request is resubmitted
 * once. Each finish that is not resubmitted then scans all of the downloader's tasks. When every
 * task has finished but some ended without a cached file, it shows a bad-connection message and
 * restarts the item's download.
 */
package app.issue;

import com.evsanor.laopinion.android.R;

import java.io.File;

import app.di.AppComponent3;
import od.DownloadRequest;
import bus.RxBus;
import pd.ItemUpdateEvent;
import logging.Logger2;

public final class DownloadFinishListener implements DownloadRequest.Callback {
    public final LibraryItemDownloader.DownloadTask downloadState;

    public DownloadFinishListener(LibraryItemDownloader.DownloadTask download) {
        super();
        this.downloadState = download;
    }

    @Override
    public final void onFinished(boolean success, File file) {
        LibraryItemDownloader.DownloadTask download = this.downloadState;
        // isPrioritized is set on every finish and isCached records the outcome, and the closing
        // scan reads both flags across all tasks.
        download.isPrioritized = true;
        download.isCached = success;

        if (success) {
            // The file is accepted when the task is not cacheable, when it is an index task whose
            // file does not exist, or when the file is a valid zip.
            if (!download.cacheable
                    || (download instanceof IndexFileTask) && !file.exists()
                    || download.downloader.item.isValidZip(file)) {
                LibraryItem item = download.downloader.item;
                // The item's status becomes the downloader's flags combined by OR with this task's
                // flags.
                item.status.set(download.downloader.getFlags() | download.flags);
                download.downloader.item.updateState();
                download.downloader.item.setProgress(download.downloader.getProgress(), true);
                download.request.set(null);
                download.onPrepare();
                // A failure while posting the event is logged and reported, but the completion
                // scan still runs.
                try {
                    RxBus.instance.post(new ItemUpdateEvent(download.downloader.item, download.flags, null));
                } catch (Throwable ex) {
                    Logger2.error(ex);
                    var crashReporter = AppComponent3.getInstance().errorReporter;
                    crashReporter.report(ex);
                }
            } else {
                // invalidated
                file.delete();
                download.downloadedBytes = 0;
                download.isCached = false;
                // retry the request once
                if (!download.isRequired) {
                    // isRequired marks that the one retry has been used, so a second invalid file
                    // skips this block and counts as a failed finish.
                    download.isRequired = true;
                    DownloadRequest req = download.request.get();
                    if (req != null) {
                        // The resubmitted task counts as unfinished again, and returning skips the
                        // scan so this finish cannot trigger a restart; with no stored request
                        // left, the task falls through as failed.
                        download.isPrioritized = false;
                        download.downloader.scheduler.submit(req);
                        return;
                    }
                }
            }
        }

        boolean allPrioritized = true, allCached = true;
        for (LibraryItemDownloader.DownloadTask d : download.downloader.snapshotTasks()) {
            allPrioritized &= d.isPrioritized;
            allCached &= d.isCached;
        }
        // E.g. three finished tasks with one not cached give allPrioritized true and allCached
        // false, so the download restarts.
        if (allPrioritized && !allCached) {
            DownloadRequest.showMessage(R.string.dlg_bad_connection);
            download.downloader.item.startDownload();
        }
    }
}

/*
 * Rx consumer that reacts to one of two results for a downloader, picked by mode: mode 0 handles a
 * failed issue-info fetch, and any other mode handles the readiness result that
 * DownloadTask.startDownload waits for when a task has no URLs.
 */
package app.issue;

public final class DownloadCallback2 implements io.reactivex.functions.Consumer {

    public final int mode;

    public final LibraryItemDownloader downloader;

    @Override
    public final void accept(final Object value) {
        switch (this.mode) {
            case 0:
                final LibraryItemDownloader owner = this.downloader;
                final Throwable e = (Throwable)value;
                // Clearing the in-flight info request lets a later loadInfo call fetch again.
                owner.infoRequest.set(null);
                break;
            default:
                final LibraryItemDownloader target = this.downloader;
                final Boolean ready = (Boolean)value;
                // Each task restarts only on a true result for an item that still needs
                // post-processing, and startDownload returns at once for tasks with no request
                // yet.
                if (ready && target.item.needsPostProcess()) {
                    for (final LibraryItemDownloader.DownloadTask task : target.snapshotTasks()) {
                        task.startDownload();
                    }
                }
        }
    }

    public DownloadCallback2(final LibraryItemDownloader downloader, final int mode) {
        super();
        this.mode = mode;
        this.downloader = downloader;
    }
}

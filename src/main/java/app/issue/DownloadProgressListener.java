/*
 * Records a task's received and total byte counts and pushes the downloader's combined progress to
 * the item, passing false where the finish listener passes true.
 */
package app.issue;

import od.DownloadRequest;

public final class DownloadProgressListener implements DownloadRequest.OnProgressListener {
    public final LibraryItemDownloader.DownloadTask download;

    public DownloadProgressListener(LibraryItemDownloader.DownloadTask download) {
        super();
        this.download = download;
    }

    @Override
    public final void onProgress(long received, long total) {
        this.download.downloadedBytes = received;
        this.download.totalBytes = total;
        this.download.downloader.item.setProgress(this.download.downloader.getProgress(), false);
    }
}

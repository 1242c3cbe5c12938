package app.events;

/**
 * Posted on the bus by DownloadFinishListener when a download task of a library item has finished,
 * with the task's status flags; an article refreshes on status 128 when its item is downloaded and
 * may restart the download on status -1.
 */
public final class DownloadRequestEvent {
    public final int status;

    public DownloadRequestEvent(int status) {
        this.status = status;
    }
}

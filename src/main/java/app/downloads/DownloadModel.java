package app.downloads;

import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;

/** Download state of library items, as pushed to their progress views. */
public class DownloadModel {
    /** One item's new download status, and whether it waits in the download queue. */
    public static class Update {
        public final NewspaperDownloadProgress.State status;
        public final boolean queued;

        public Update(NewspaperDownloadProgress.State status, boolean queued) {
            this.status = status;
            this.queued = queued;
        }
    }
}

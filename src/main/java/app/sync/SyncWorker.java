package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evsanor.pressreader.android.core.Service;

import app.core.Resource;
import app.di.AppComponent3;
import app.issue.FetchIssuesTask;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import downloads.DownloadManager;
import io.reactivex.Single;
import subscriptions.Subscription;

/**
 * The periodic "sync_work" that SyncScheduler enqueues: each run syncs the user's library, fetches
 * each service's library list (get-library) and downloads the new issues of the titles set for
 * automatic download (get-auto-downloads).
 */
public final class SyncWorker extends Worker {

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppComponent3.getInstance().syncManager.refresh();
        DownloadManager.instance.restart();
        // The delivery list is loaded before the listed issues are looked up in it.
        DownloadManager.stateSubject.filter(state -> !(state instanceof Resource.Loading)).blockingFirst();
        LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        for (Service service : AppComponent3.getInstance().getServiceManager().getAllServices()) {
            for (LibraryItem item : Single.create(new FetchIssuesTask(library, service, true)).blockingGet()) {
                // A listed issue the library held already stays the held item; a new one is the listed item.
                Subscription title = DownloadManager.findDownloaded(item.getCid(), service);
                if (library.findItem(item.issueId) == item && title != null && title.autoDownload) {
                    item.updateDownloadState(false);
                }
            }
        }
        return Result.success();
    }
}

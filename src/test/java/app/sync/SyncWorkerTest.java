/*
 * Checks the periodic sync that follows the delivery switch. The test first downloads two titles
 * through DownloadManager, one marked for automatic download and one not, and waits for both
 * completion callbacks. Turning delivery on must then enqueue the unique work "sync_work" as an
 * hourly SyncWorker. Running that worker by hand downloads the marked title's two new issues and
 * leaves the other title alone. Turning delivery off cancels the work. The WorkManager queries run
 * on an io thread inside a Single and are blocked on.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import downloads.DownloadManager;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Automatic delivery (the settings' switch): the periodic sync work, which downloads the new issues of the titles set for automatic download. */
@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @After
    public void syncOff() {
        // Settings persist across tests in the same process, so sync is switched off here even
        // when an assertion failed part way through.
        AppComponent3.getInstance().getSettings().setSyncEnabled(false);
    }

    @Test
    public void theSyncWorkDownloadsNewIssuesOfAutoDownloadTitlesAndIsCancelledWhenOff() throws Exception {
        app.startTab();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        List<String> set = new ArrayList<>();
        deliver("hrbr", true, service, set);
        deliver("mldg", false, service, set);
        // Each deliver call adds its cid only in onComplete, so a size of 2 means both downloads,
        // with their auto-download flags, finished before delivery is switched on.
        StartedApp.settleUntil(() -> set.size() == 2);

        AppComponent3.getInstance().getAppSettings().setDeliveryEnabled(true);
        WorkSpec work = syncWork();
        assertEquals(SyncWorker.class.getName(), work.workerClassName);
        // The interval is stored in milliseconds: one hour is 3,600,000.
        assertEquals(TimeUnit.HOURS.toMillis(1), work.intervalDuration);

        // Runnable::run is the executor, so anything handed to it runs inline on the caller; the
        // remaining collaborators are null because doWork is called directly here, not through
        // WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // The downloads that doWork starts finish asynchronously, which is why the checks below
        // poll first.
        new SyncWorker(AppComponent3.getInstance().context, params).doWork();
        LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        LibraryItem harbour = library.findItem("hrbr2024050300000001");
        StartedApp.settleUntil(() -> harbour.isDownloaded() && library.findItem("hrbr2024050200000001").isDownloaded());
        assertTrue(harbour.isDownloaded());
        assertTrue(library.findItem("hrbr2024050200000001").isDownloaded());
        // "mldg" was delivered with autoDownload false, so the sync leaves its new issue
        // undownloaded.
        assertFalse(library.findItem("mldg2024050300000001").isDownloaded());

        AppComponent3.getInstance().getAppSettings().setDeliveryEnabled(false);
        // The cancellation happens asynchronously, so the state is polled until WorkManager
        // reports CANCELLED.
        StartedApp.settleUntil(() -> info(work.id).getState() == WorkInfo.State.CANCELLED);
        assertEquals(WorkInfo.State.CANCELLED, info(work.id).getState());
    }

    private static void deliver(String cid, boolean autoDownload, Service service, List<String> set) {
        DownloadManager.download(cid, false, autoDownload, false, service, new DownloadManager.Listener() {
            public void onMessage(String message) {
            }

            public void onComplete() {
                // Only a completed download adds its cid, so the list's size counts finished
                // deliveries.
                set.add(cid);
            }
        });
    }

    /** The unique work "sync_work" once enqueued (Room answers off the main thread). */
    private static WorkSpec syncWork() throws InterruptedException {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(AppComponent3.getInstance().context);
        // A one-element array lets the lambda hand out the last spec it fetched, since a captured
        // local has to be effectively final.
        WorkSpec[] found = new WorkSpec[1];
        StartedApp.settleUntil(() -> (found[0] = Single.fromCallable(() -> {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("sync_work").get();
            // Before anything is enqueued the list is empty; a WorkSpec named "none" then fails
            // the class-name check, so settleUntil keeps polling instead of throwing.
            return infos.isEmpty() ? new WorkSpec("none", "none") : workManager.getWorkDatabase().workSpecDao().getWorkSpec(infos.get(0).getId().toString());
        }).subscribeOn(Schedulers.io()).blockingGet()).workerClassName.equals(SyncWorker.class.getName()));
        return found[0];
    }

    private static WorkInfo info(String id) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(AppComponent3.getInstance().context);
        // getWorkInfoById returns a future, which is resolved on an io thread and blocked on in
        // the same way as syncWork.
        return Single.fromCallable(() -> workManager.getWorkInfoById(UUID.fromString(id)).get()).subscribeOn(Schedulers.io()).blockingGet();
    }
}

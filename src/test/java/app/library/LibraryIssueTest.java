package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView;

import java.util.ArrayList;
import java.util.List;

import app.api.TokenApi;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import db.IssueStore;
import downloads.DownloadManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An issue of My Library: its download from the backend (activation, then its files), and its row opening the reader on the page's image. */
@RunWith(RobolectricTestRunner.class)
public class LibraryIssueTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The app's graph outlives a test: its library is left empty for the next one. */
    @After
    public void emptyTheLibrary() {
        LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        library.getItems().forEach(library::remove);
    }

    @Test
    public void aRequestedIssueIsDownloadedFromItsActivation() throws InterruptedException {
        Main main = app.startTab();
        LibraryItem item = libraryRow(main, "hrbr");
        List<Integer> progress = new ArrayList<>();
        item.setProgressListener(progress::add);
        item.updateDownloadState(false);
        StartedApp.settleUntil(item::isDownloaded);
        assertTrue(item.isDownloaded());
        assertTrue(item.isFullyDownloaded());
        assertEquals(100, item.getProgress());
        assertTrue(progress.toString(), progress.size() > 2);
        assertTrue(DownloadManager.getInstance().getRunning(item.serviceName).isEmpty());
    }

    @Test
    public void aRowTapOpensTheDownloadedIssueInTheReader() throws InterruptedException {
        Main main = app.startTab();
        LibraryItem item = downloadedRow(main, "mldg");
        RecyclerView list = rows(main);
        list.findViewHolderForAdapterPosition(((DownloadedView.Adapter) list.getAdapter()).items.indexOf(item)).itemView.performClick();
        StartedApp.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewspaperView.class.getName(), started.getComponent().getClassName());
        assertEquals(item.issueId, started.getStringExtra("issue_id"));
        // the reader shows the page's image from the issue's downloaded pages archive
        NewspaperView reader = org.robolectric.Robolectric.buildActivity(NewspaperView.class, started).setup().get();
        StartedApp.settleUntil(() -> reader.renderView.pageRenderer.bitmap != null);
        assertEquals(4, reader.renderView.pageRenderer.bitmap.getWidth());
        assertEquals(6, reader.renderView.pageRenderer.bitmap.getHeight());
    }

    /**
     * Two issues of My Library not downloaded yet: a row's tap downloads its issue, and the reader, open at once, draws its page once it
     * arrives; the second's download ends while its reader is made, after its page view asked for the page and before it listens to the parts.
     */
    @Test
    public void aRowTapOnAnIssueNotDownloadedDownloadsItAndTheReaderShowsItsPage() throws InterruptedException {
        Main main = app.startTab();
        libraryRow(main, "ctwk");
        for (String issueId : List.of("ctwk2024042900000001", "ctwk2024042200000001")) {
            LibraryItem item = issue(main, issueId);
            assertFalse(item.isDownloaded());
            NewspaperView reader = openRow(main, item, issueId.equals("ctwk2024042200000001"));
            assertEquals("City Week", reader.getSupportActionBar().getTitle().toString());
            assertEquals(1, shownPage(reader));
            // The page comes with the pages part; the issue is downloaded once all its parts are there.
            StartedApp.settleUntil(item::isDownloaded);
            assertTrue(item.isDownloaded());
            reader.finish();
        }
    }

    /** An issue whose title the account hasn't set for delivery: the backend refuses its activation, nothing is downloaded. */
    @Test
    public void anIssueOutsideTheDeliveriesIsRefused() throws InterruptedException {
        app.startTab();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        LibraryItem item = new LibraryItem();
        item.issueId = "gdns2024040100000001";
        item.serviceName = service.getName();
        item.serverUrls.add(app.backend.url() + "issues/gdns2024040100000001/activation?ticket=" + TokenApi.requestToken(service).blockingGet());
        item.issueHandle = IssueStore.createHandle(item);
        AppComponent3.getInstance().getLibraryManager().addItem(item);
        item.updateDownloadState(false);
        for (int i = 0; i < 30; i++) {
            StartedApp.settleUntil(() -> true);
            Thread.sleep(100);
        }
        assertEquals(0, item.getStatus() & 0x40);
        assertFalse(item.isDownloaded());
        assertFalse(item.getPagesFile().exists());
    }

    /** Swipes on the reader's page: right to left turns to the next page, left to right back, none before the first; the issue reopens at the page read. */
    @Test
    public void aSwipeTurnsThePageAndTheIssueReopensThere() throws InterruptedException {
        Main main = app.startTab();
        LibraryItem item = downloadedRow(main, "mldg");
        NewspaperView reader = openRow(main, item);
        assertEquals("The Morning Ledger", reader.getSupportActionBar().getTitle().toString());
        assertEquals(1, shownPage(reader));

        swipe(reader, false);
        assertEquals(1, shownPage(reader));
        swipe(reader, true);
        swipe(reader, true);
        assertEquals(3, shownPage(reader));
        swipe(reader, false);
        assertEquals(2, shownPage(reader));
        assertEquals(2, item.currentPage);

        reader.finish();
        assertEquals(2, shownPage(openRow(main, item)));
    }

    /**
     * A page read past the first makes the issue's first-open stats row; My Library's next sync with the server sends
     * it once (set-library-stats) and marks it reported. The row of an issue the backend doesn't know stays unreported.
     */
    @Test
    public void anOpenedIssuesStatsReachTheServerOnceAndAreMarkedReported() throws InterruptedException {
        Main main = app.startTab();
        LibraryItem item = downloadedRow(main, "mldg");
        LibraryItem unknown = new LibraryItem();
        unknown.issueId = "mldg2024050300000002";
        unknown.serviceName = item.serviceName;
        unknown.issueHandle = IssueStore.createHandle(unknown);
        AppComponent3.getInstance().getLibraryManager().addItem(unknown);
        unknown.setPageCount(2);
        swipe(openRow(main, item), true);
        StartedApp.settleUntil(() -> reported(item.issueId) == 0 && reported(unknown.issueId) == 0);
        assertEquals(0, reported(item.issueId));

        // My Library shown again syncs the library with the server
        syncAgain(main);
        StartedApp.settleUntil(() -> reported(item.issueId) == 1);
        assertEquals(1, reported(item.issueId));
        assertEquals(List.of(item.issueId), app.backend.libraryStats.values().stream().map(row -> row.split(" ")[0]).collect(java.util.stream.Collectors.toList()));
        assertEquals(0, reported(unknown.issueId));

        syncAgain(main);
        assertEquals(1, app.backend.libraryStats.size());
        assertEquals(1, reported(item.issueId));
    }

    /** Shows another tab, then My Library again, and waits for the sync its new row starts to end (LibraryChangedEvent). */
    private static void syncAgain(Main main) throws InterruptedException {
        StartedApp.settleUntil(() -> !LibraryManager.refreshing);
        List<Object> synced = new ArrayList<>();
        io.reactivex.disposables.Disposable listening = bus.RxBus.instance.listen(LibraryManager.LibraryChangedEvent.class).subscribe(synced::add);
        main.findViewById(R.id.tab_newsfeed).performClick();
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> !synced.isEmpty() && !LibraryManager.refreshing);
        listening.dispose();
    }

    /** The issue's stats row: its reported flag, or -1 while it has none. */
    private static int reported(String issueId) {
        try (android.database.Cursor cursor = AppComponent3.getInstance().databaseHelper.getDatabase().query("my_library_stats",
                new String[] {"reported"}, "issue_id=?", new String[] {issueId}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** Taps the issue's row and returns the reader it starts, once it shows its page. */
    private static NewspaperView openRow(Main main, LibraryItem item) throws InterruptedException {
        return openRow(main, item, false);
    }

    /** downloadedMeanwhile: the issue's download ends while the reader is made, at its first subscription on the main thread after its page view. */
    private static NewspaperView openRow(Main main, LibraryItem item, boolean downloadedMeanwhile) throws InterruptedException {
        RecyclerView list = rows(main);
        list.findViewHolderForAdapterPosition(((DownloadedView.Adapter) list.getAdapter()).items.indexOf(item)).itemView.performClick();
        StartedApp.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<NewspaperView> made =
                org.robolectric.Robolectric.buildActivity(NewspaperView.class, Shadows.shadowOf(main).getNextStartedActivity());
        if (downloadedMeanwhile) {
            io.reactivex.plugins.RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) -> {
                if (made.get().renderView != null && android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    io.reactivex.plugins.RxJavaPlugins.setOnFlowableSubscribe(null);
                    for (int i = 0; i < 300 && !item.isDownloaded(); i++) {
                        Thread.sleep(100);
                    }
                }
                return subscriber;
            });
        }
        try {
            made.setup();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setOnFlowableSubscribe(null);
        }
        NewspaperView reader = made.get();
        StartedApp.settleUntil(() -> reader.renderView.pageRenderer.bitmap != null);
        return reader;
    }

    /** The page the reader shows, once its image is drawn. */
    private static int shownPage(NewspaperView reader) throws InterruptedException {
        StartedApp.settleUntil(() -> reader.renderView.pageRenderer.bitmap != null);
        assertEquals(reader.renderView.getDisplayBox().currentPage, reader.renderView.pageRenderer.page.number);
        return reader.renderView.pageRenderer.bitmap != null ? reader.renderView.pageRenderer.page.number : -1;
    }

    /** A quick horizontal swipe across the middle of the reader's page, right to left (forward) or left to right. */
    private static void swipe(NewspaperView reader, boolean forward) {
        View page = reader.renderView;
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float y = at[1] + page.getHeight() / 2f;
        float from = at[0] + page.getWidth() * (forward ? 0.8f : 0.2f);
        float to = at[0] + page.getWidth() * (forward ? 0.2f : 0.8f);
        long start = android.os.SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 4; step++) {
            reader.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + step * 10, android.view.MotionEvent.ACTION_MOVE,
                    from + (to - from) * step / 4, y, 0));
        }
        reader.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 50, android.view.MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The issue of that title in the My Library tab, downloaded. */
    private static LibraryItem downloadedRow(Main main, String cid) throws InterruptedException {
        LibraryItem item = libraryRow(main, cid);
        item.updateDownloadState(false);
        StartedApp.settleUntil(item::isDownloaded);
        return item;
    }

    /** The issue of that title in the My Library tab once the title is set for delivery. */
    private static LibraryItem libraryRow(Main main, String cid) throws InterruptedException {
        MyLibraryTest.deliver(cid);
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> rows(main) != null && issue(main, cid) != null);
        return issue(main, cid);
    }

    private static LibraryItem issue(Main main, String cid) {
        for (LibraryItem item : ((DownloadedView.Adapter) rows(main).getAdapter()).items) {
            if (item.issueId.startsWith(cid)) {
                return item;
            }
        }
        return null;
    }

    private static RecyclerView rows(Main main) {
        View list = main.findViewById(R.id.downloads_recycler_view);
        return list != null && list.isShown() ? (RecyclerView) list : null;
    }
}

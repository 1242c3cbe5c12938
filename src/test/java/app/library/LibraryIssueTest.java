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
        LibraryItem item = libraryRow(main, "mldg");
        item.updateDownloadState(false);
        StartedApp.settleUntil(item::isDownloaded);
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

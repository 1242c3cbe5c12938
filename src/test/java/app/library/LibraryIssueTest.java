package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import downloads.DownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An issue of My Library: its download from the backend (activation, then its files), and its row opening the reader. */
@RunWith(RobolectricTestRunner.class)
public class LibraryIssueTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void aRequestedIssueIsDownloadedFromItsActivation() throws InterruptedException {
        Main main = app.startTab();
        LibraryItem item = libraryRow(main, "harbour");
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
        LibraryItem item = libraryRow(main, "mledger");
        item.updateDownloadState(false);
        StartedApp.settleUntil(item::isDownloaded);
        rows(main).getChildAt(0).performClick();
        StartedApp.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewspaperView.class.getName(), started.getComponent().getClassName());
        assertEquals(item.issueId, started.getStringExtra("issue_id"));
    }

    /** An activation the backend refuses (a ticket it doesn't know): nothing is downloaded. */
    @Test
    public void aRefusedActivationDownloadsNothing() throws InterruptedException {
        Main main = app.startTab();
        LibraryItem item = libraryRow(main, "cityweek");
        item.serverUrls.replaceAll(url -> url.replace("ticket=", "ticket=unknown"));
        item.updateDownloadState(false);
        for (int i = 0; i < 30; i++) {
            StartedApp.settleUntil(() -> true);
            Thread.sleep(100);
        }
        assertFalse(item.isDownloaded());
        assertEquals(0, item.getStatus() & 0x40);
        assertFalse(item.getPagesFile().exists());
    }

    /** The first row of the My Library tab once the title is set for delivery: its issue. */
    private static LibraryItem libraryRow(Main main, String cid) throws InterruptedException {
        MyLibraryTest.deliver(cid);
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> rows(main) != null && rows(main).getAdapter().getItemCount() > 0);
        return ((DownloadedView.Adapter) rows(main).getAdapter()).items.get(0);
    }

    private static RecyclerView rows(Main main) {
        View list = main.findViewById(R.id.downloads_recycler_view);
        return list != null && list.isShown() ? (RecyclerView) list : null;
    }
}

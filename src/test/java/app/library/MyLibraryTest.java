package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView;
import com.evsanor.pressreader.android.v2.thumbnail.view.DownloadProgressView;
import com.evsanor.pressreader.android.v2.thumbnail.view.MyLibraryThumbnailView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import app.order.OrderScreenTest;
import downloads.DownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My Library tab of the bottom bar: the downloaded issues of the library (get-library). */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void anEmptyLibraryShowsItsPlaceholder() throws InterruptedException {
        Main main = app.startTab();
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> shown(main, R.id.downloads_placeholder));
        assertEquals("No downloaded issues yet", ((TextView) main.findViewById(R.id.downloads_placeholder)).getText().toString());
    }

    /** Two titles set for delivery: their issues (three and two in the data set) are the library's rows. */
    @Test
    public void theLibraryListsTheIssuesOfTheTitlesSetForDelivery() throws InterruptedException {
        Main main = app.startTab();
        deliver("mldg", "hrbr");
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> shown(main, R.id.downloads_recycler_view) && rows(main).size() == 5);
        List<String> rows = rows(main);
        assertEquals(5, rows.size());
        assertTrue(rows.toString(), rows.contains("The Morning Ledger"));
        assertTrue(rows.toString(), rows.contains("Harbour Times"));
    }

    /** Sets the titles for delivery, as the app does (set-auto-download), so that get-library lists their issues. */
    public static void deliver(String... cids) throws InterruptedException {
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        List<String> set = new ArrayList<>();
        for (String cid : cids) {
            DownloadManager.download(cid, false, false, false, service, new DownloadManager.Listener() {
                public void onMessage(String message) {
                }

                public void onComplete() {
                    set.add(cid);
                }
            });
        }
        StartedApp.settleUntil(() -> set.size() == cids.length);
    }

    /** Seven issues (over the six rows the tab shows): See all opens them all; in selection mode Delete removes the selected ones and Keep keeps them. */
    @Test
    public void seeAllKeepsAndDeletesTheSelectedIssues() throws InterruptedException {
        Main main = app.startTab();
        View seeAll = seeAll(main);
        RecyclerView list = seeAll.findViewById(R.id.downloads_recycler_view);
        // The tab's sync with the server (get-library) is over before anything is deleted.
        StartedApp.settleUntil(() -> !LibraryManager.refreshing);
        MyLibraryViewModel model = ((app.fragments.MyLibraryFragment2) main.routerFragment.getTopBaseFragment()).viewModel;

        seeAll.findViewById(R.id.menu).performClick();
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(2, model.selectedIssues.size());
        seeAll.findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The list may show the change before the Delete's own reload ends the selection.
        StartedApp.settleUntil(() -> items(list).size() == 5 && !model.selectionEnabled);
        assertEquals(5, AppComponent3.getInstance().getLibraryManager().getItems().size());
        assertEquals(5, items(list).size());

        seeAll.findViewById(R.id.menu).performClick();
        // By adapter position: the rows the Delete removed may still be children while they go.
        LibraryItem kept = items(list).get(0);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(model.selectedIssues.contains(kept));
        seeAll.findViewById(R.id.lock).performClick();
        StartedApp.settleUntil(() -> !model.selectionEnabled);
        assertTrue(kept.locked);
        // Keep ended the selection: the kept issue shows its lock, and a later Delete removes only the issue then selected.
        assertTrue(model.selectedIssues.isEmpty());
        assertEquals(R.drawable.ic_lock_filled_24dp, statusIcon(list, kept));
        seeAll.findViewById(R.id.menu).performClick();
        LibraryItem deleted = items(list).get(items(list).indexOf(kept) == 0 ? 1 : 0);
        laidOut(list).findViewHolderForAdapterPosition(items(list).indexOf(deleted)).itemView.performClick();
        seeAll.findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartedApp.settleUntil(() -> items(list).size() == 4 && !model.selectionEnabled);
        assertEquals(4, items(list).size());
        assertTrue(items(list).contains(kept));
        assertFalse(items(list).contains(deleted));
        assertFalse(model.selectionEnabled);
        assertTrue(model.selectedIssues.isEmpty());
    }

    /** See all's cells: each issue's cover, title and date, and its download state (a downloaded issue's mark, else the cloud). */
    @Test
    public void seeAllShowsEachIssuesCoverTitleDateAndDownloadState() throws InterruptedException {
        RecyclerView list = seeAll(app.startTab()).findViewById(R.id.downloads_recycler_view);
        // the newest issues come first: the titles' issues of 3 May
        LibraryItem downloaded = items(list).get(0);
        LibraryItem other = items(list).get(1);
        downloaded.updateDownloadState(false);
        StartedApp.settleUntil(() -> downloaded.isDownloaded() && statusIcon(list, downloaded) == R.drawable.ic_check_filled
                && cell(list, downloaded).thumbnail.getDrawable() != null);

        MyLibraryThumbnailView cell = cell(list, downloaded);
        assertTrue(List.of("The Morning Ledger", "Harbour Times").contains(cell.titleView.getText().toString()));
        assertEquals(downloaded.title, cell.titleView.getText().toString());
        assertEquals("May 3, 2024", cell.dateView.getText().toString());
        assertTrue(cell.thumbnail.getDrawable() != null);
        assertEquals(R.drawable.ic_check_filled, statusIcon(list, downloaded));
        assertEquals(View.GONE, progress(cell).progressBar.getVisibility());

        MyLibraryThumbnailView otherCell = cell(list, other);
        assertEquals(other.title, otherCell.titleView.getText().toString());
        assertEquals("May 3, 2024", otherCell.dateView.getText().toString());
        assertEquals(null, otherCell.thumbnail.getDrawable());
        assertEquals(R.drawable.ic_download_cloud, statusIcon(list, other));
    }

    /** A subscriber orders an issue of a title set for delivery: while its parts arrive its cell in My Library shows the progress bar moving, then the downloaded mark. */
    @Test
    public void anOrderedIssuesCellShowsItsDownloadsProgressThenTheDownloadedMark() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        deliver("mldg");
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> shown(main, R.id.downloads_recycler_view) && rows(main).size() == 3);
        RecyclerView list = main.findViewById(R.id.downloads_recycler_view);
        LibraryItem item = AppComponent3.getInstance().getLibraryManager().findItem("mldg2024050300000001");
        assertEquals(R.drawable.ic_download_cloud, statusIcon(list, item));

        // As over a slow connection, the download goes a step further each time the screen has been looked at.
        Semaphore looked = new Semaphore(0);
        item.setProgressListener(progress -> {
            try {
                looked.tryAcquire(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        OrderScreenTest.openOrder(main, "mldg", "2024-05-03");
        main.findViewById(R.id.order_btn_ok).performClick();
        List<Integer> shown = new ArrayList<>();
        StartedApp.settleUntil(() -> {
            ProgressBar bar = progress(cell(list, item)).progressBar;
            if (bar.getVisibility() == View.VISIBLE && statusIcon(list, item) == R.drawable.ic_stop_white_24dp && !shown.contains(bar.getProgress())) {
                shown.add(bar.getProgress());
            }
            looked.release();
            return statusIcon(list, item) == R.drawable.ic_check_filled;
        });
        assertTrue(shown.toString(), shown.size() > 1);
        assertEquals(R.drawable.ic_check_filled, statusIcon(list, item));
        assertEquals(View.GONE, progress(cell(list, item)).progressBar.getVisibility());
    }

    /** Seven issues (over the six rows the tab shows): the tab's See all opens them all. */
    private static View seeAll(Main main) throws InterruptedException {
        deliver("mldg", "hrbr", "ctwk");
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> shown(main, R.id.label));
        main.findViewById(R.id.label).performClick();
        StartedApp.settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof app.fragments.MyLibraryFragment2
                && main.routerFragment.getTopBaseFragment().getView() != null);
        View seeAll = main.routerFragment.getTopBaseFragment().requireView();
        StartedApp.settleUntil(() -> items(seeAll.findViewById(R.id.downloads_recycler_view)).size() == 7);
        return seeAll;
    }

    private static MyLibraryThumbnailView cell(RecyclerView list, LibraryItem item) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(items(list).indexOf(item));
        return holder == null ? null : (MyLibraryThumbnailView) holder.itemView;
    }

    private static DownloadProgressView progress(MyLibraryThumbnailView cell) {
        return (DownloadProgressView) cell.frame.getChildAt(1);
    }

    /** The drawable resource of the download state drawn over the issue's cover, or 0. */
    private static int statusIcon(RecyclerView list, LibraryItem item) {
        MyLibraryThumbnailView cell = cell(list, item);
        android.graphics.drawable.Drawable icon = cell == null ? null : progress(cell).statusIcon.getDrawable();
        return icon == null ? 0 : org.robolectric.Shadows.shadowOf(icon).getCreatedFromResId();
    }

    private static boolean shown(Main main, int id) {
        View view = main.findViewById(id);
        return view != null && view.isShown();
    }

    /** The titles of the downloaded issues' rows (their adapter's items: a list lays out only the rows that fit). */
    private static List<String> rows(Main main) {
        RecyclerView list = main.findViewById(R.id.downloads_recycler_view);
        List<String> rows = new ArrayList<>();
        for (LibraryItem item : list == null ? List.<LibraryItem>of() : items(list)) {
            rows.add(item.title);
        }
        return rows;
    }

    /** The list laid out at its size, so its rows show the adapter's items as they are now. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list;
    }

    private static List<LibraryItem> items(RecyclerView list) {
        return ((DownloadedView.Adapter) list.getAdapter()).items;
    }
}

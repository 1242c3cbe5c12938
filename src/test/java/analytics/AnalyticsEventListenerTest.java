/*
 * Robolectric tests of the KYM tracker (AnalyticsEventListener among the app's analytics trackers)
 * against the test backend, which records each report as "action issueId page". One test drives
 * the UI: it signs in, orders an issue and later deletes it from the See all list. The other calls
 * the tracker directly with KYM off, then with an unknown issue and a known one. The shared
 * config's KYM flag is saved when the test object is built and restored after each test.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import analytics2.AnalyticsEvents;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import app.order.OrderScreenTest;
import config.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The KYM reports: issues downloaded, opened and removed go to the backend's tracking URL while KYM is on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventListenerTest {
    @Rule public final StartedApp app = new StartedApp();

    private final AppConfig config = AppComponent3.getInstance().getConfig();
    /** The shipped configuration turns KYM on. */
    private final boolean shipped = config.kym.enabled;

    @After
    public void kymAsShipped() {
        config.kym.enabled = shipped;
    }

    /**
     * Picks the tracker by type from the fan-out list; the test fails with an AssertionError if
     * none is registered.
     */
    private static AnalyticsEvents kym() {
        for (AnalyticsEvents tracker : AppComponent3.getInstance().analyticsTracker.trackers) {
            if (tracker instanceof AnalyticsEventListener) {
                return tracker;
            }
        }
        throw new AssertionError("no KYM tracker");
    }

    private static LibraryItem issue(String issueId, int page) {
        LibraryItem item = new LibraryItem();
        item.issueId = issueId;
        item.currentPage = page;
        return item;
    }

    /** A subscriber's order opens the issue in the reader (on its first page) and downloads it; See all's Delete removes it: three reports. */
    @Test
    public void downloadingOpeningAndRemovingAnIssueReachTheBackend() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        OrderScreenTest.openOrder(main, "mldg", "2024-05-03");
        main.findViewById(R.id.order_btn_ok).performClick();
        List<String> received = app.backend.kymEvents;
        // The read and download reports can arrive in either order, so the test waits for two and
        // compares them as a set; a download carries no page and is recorded as "null".
        StartedApp.settleUntil(() -> received.size() == 2);
        assertEquals(Set.of("read mldg2024050300000001 1", "download mldg2024050300000001 null"), new HashSet<>(received));

        // Closes the reader that the order opened in the dialog router before switching to the
        // library tab.
        main.dialogRouterFragment.handleBack();
        main.findViewById(R.id.tab_my_library).performClick();
        StartedApp.settleUntil(() -> main.findViewById(R.id.label) != null && main.findViewById(R.id.label).isShown());
        main.findViewById(R.id.label).performClick();
        StartedApp.settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof app.fragments.MyLibraryFragment2
                && main.routerFragment.getTopBaseFragment().getView() != null);
        View seeAll = main.routerFragment.getTopBaseFragment().requireView();
        RecyclerView list = seeAll.findViewById(R.id.downloads_recycler_view);
        // Waits for exactly one downloaded row and for the library refresh to end, so the
        // selection below lands on the ordered issue.
        StartedApp.settleUntil(() -> list.getChildCount() == 1 && !LibraryManager.refreshing);
        // The menu button starts selection, the row tap selects the issue, Delete asks for
        // confirmation and the positive button removes it.
        seeAll.findViewById(R.id.menu).performClick();
        list.getChildAt(0).performClick();
        seeAll.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal shows up as a second "read … 1" report, so the test counts occurrences: two
        // reads and still a single download.
        StartedApp.settleUntil(() -> Collections.frequency(received, "read mldg2024050300000001 1") == 2);
        assertEquals(2, Collections.frequency(received, "read mldg2024050300000001 1"));
        assertEquals(1, Collections.frequency(received, "download mldg2024050300000001 null"));
    }

    @Test
    public void nothingIsKeptWhileKymIsOffNorForAnUnknownIssue() throws InterruptedException {
        app.startTab();
        // With KYM off the first call must send nothing; the unknown issue id is dropped too, so
        // only the third call, a known issue on page 2, should reach the backend.
        config.kym.enabled = false;
        kym().trackIssueNoop(issue("mldg2024050200000001", 0));
        config.kym.enabled = true;
        kym().trackIssueNoop(issue("nosuchissue2024050101", 0));
        kym().trackReplicaPage(issue("ctwk2024042900000001", 2));

        List<String> received = app.backend.kymEvents;
        StartedApp.settleUntil(() -> !received.isEmpty());
        // The extra wait gives any late report time to arrive, so the exact one-element list also
        // shows that the first two calls sent nothing.
        Thread.sleep(300);
        assertEquals(List.of("read ctwk2024042900000001 2"), received);
    }
}

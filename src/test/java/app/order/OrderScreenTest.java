package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.issue.LibraryItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The order screen of a title of the catalogue: the issue of a date, and the access check of its Open button. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** Opens the order screen of the title's issue of date as the hub's title tap does, and waits for the title's entry. */
    public static OrderFragment openOrder(Main main, String cid, String date) throws InterruptedException {
        AppComponent3.getInstance().navigator().openOrder(main.dialogRouterFragment, cid, null, date, -1);
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof OrderFragment
                && main.dialogRouterFragment.getTopBaseFragment().getView() != null);
        OrderFragment order = (OrderFragment) main.dialogRouterFragment.getTopBaseFragment();
        StartedApp.settleUntil(() -> viewModel(order).viewState.publication != null);
        return order;
    }

    static ContentViewModel viewModel(OrderFragment order) {
        return new androidx.lifecycle.ViewModelProvider(order, order.viewModelProvider).get(ContentViewModel.class);
    }

    /** Taps Open and returns the message of the dialog that answers. */
    static String open(Main main) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.order_btn_ok).performClick();
        // The answer, not the progress shown while the order runs.
        StartedApp.settleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aNewUsersOrderIsRefusedByTheAccessCheck() throws InterruptedException {
        Main main = app.startTab();
        OrderFragment order = openOrder(main, "mldg", "2024-05-02");
        assertEquals("The Morning Ledger", viewModel(order).viewState.publication.title);
        // A device account holds no subscription: the issue doesn't open.
        assertEquals("Your subscription is not active.", open(main));
    }

    /** A subscriber passes the access check; the backend knows no issue of that date, and the screen says so. */
    @Test
    public void aSubscribersOrderOfADateWithNoIssueShowsTheBackendsAnswer() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        openOrder(main, "hrbr", "2024-05-01");
        assertEquals("No issue of hrbr on 2024-05-01", open(main));
    }

    /** A subscriber's order: the ordered issue comes into the library (get-issues, then get-library), opens in the reader and is downloaded. */
    @Test
    public void aSubscribersOrderOpensTheIssueInTheReaderAndDownloadsIt() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        openOrder(main, "mldg", "2024-05-03");
        main.findViewById(R.id.order_btn_ok).performClick();
        StartedApp.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        android.content.Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewspaperView.class.getName(), started.getComponent().getClassName());
        assertEquals("mldg2024050300000001", started.getStringExtra("issue_id"));
        LibraryItem item = AppComponent3.getInstance().getLibraryManager().findItem("mldg2024050300000001");
        StartedApp.settleUntil(item::isDownloaded);
        assertTrue(item.isDownloaded());
    }
}

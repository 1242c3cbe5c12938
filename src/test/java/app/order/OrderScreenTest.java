package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;
import com.evsanor.pressreader.android.view.CalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.di.AppComponent3;
import app.dispatch6.MySubscriptionsFragmentTest;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import app.payment.BundlesPaymentOptionsFragment;
import app.payment.BundlesPaymentOptionsFragmentTest;
import app.publications.hub.SearchFragment;
import app.service.callbacks.PaymentFragment;
import app.sync.SyncWorker;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order screen of a title of the catalogue, the title's page: what it shows, the issue of a date, the access check
 * of its Open button, its payment options and its automatic download.
 */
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

    /** An ended trial isn't granted the titles: Open ends on the order's payment screen, which offers the data set's bundles with the title, for each title its own. */
    @Test
    public void anEndedTrialsOrdersOfTwoTitlesEndOnThePaymentScreenWithTheirOffers() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "tom.trial", "trial456");
        View harbour = openFromSearch(main, "Harbour", "Harbour Times").requireView();
        day(harbour, "2").performClick();
        assertEquals(Arrays.asList("Harbour Times", "News bundle", "$12.99", ""), MySubscriptionsFragmentTest.texts(pay(main, harbour)));

        main.onBackPressed();
        View ledger = openFromSearch(main, "Ledger", "The Morning Ledger").requireView();
        assertEquals(Arrays.asList("The Morning Ledger", "News bundle", "$12.99", "The Morning Ledger monthly", "$7.99", ""),
                MySubscriptionsFragmentTest.texts(pay(main, ledger)));
        assertEquals(null, AppComponent3.getInstance().getLibraryManager().findItem("mldg2024050300000001"));
    }

    /** The payment screen's offer goes to the store, which sells nothing here: the screen says so and stays, Back leaves it, and the issue isn't delivered. */
    @Test
    public void aPaymentScreensOfferIsLeftUnpaidByTheStoreAndBackLeavesIt() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "tom.trial", "trial456");
        View page = openFromSearch(main, "Harbour", "Harbour Times").requireView();
        View payment = pay(main, page);
        // A second tap on the same offer gets the same answer.
        for (int tap = 0; tap < 2; tap++) {
            StartedApp.tap(((ViewGroup) payment.findViewById(R.id.payment_products)).getChildAt(0));
            StartedApp.settleUntil(() -> MySubscriptionsFragmentTest.texts(payment).contains("The product news-bundle is not available"));
            assertEquals(Arrays.asList("Harbour Times", "News bundle", "$12.99", "The product news-bundle is not available"),
                    MySubscriptionsFragmentTest.texts(payment));
            assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof PaymentFragment);
        }
        main.onBackPressed();
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof OrderFragment);
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof OrderFragment);
        assertEquals(null, AppComponent3.getInstance().getLibraryManager().findItem("hrbr2024050300000001"));
    }

    /** Taps the page's Open and returns the payment screen the order ends on. */
    private static View pay(Main main, View page) throws InterruptedException {
        page.findViewById(R.id.order_btn_ok).performClick();
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof PaymentFragment
                && main.dialogRouterFragment.getTopBaseFragment().getView() != null);
        return main.dialogRouterFragment.getTopBaseFragment().requireView();
    }

    /**
     * Finds the title as a user does, with the news feed's search (opened unless it shows), and taps it: its page,
     * once it lists the title's issues.
     */
    static OrderFragment openFromSearch(Main main, String query, String title) throws InterruptedException {
        if (!(main.dialogRouterFragment.getTopBaseFragment() instanceof SearchFragment)) {
            StartedApp.settleUntil(() -> main.findViewById(R.id.icon_search) != null);
            main.findViewById(R.id.icon_search).performClick();
        }
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof SearchFragment
                && main.dialogRouterFragment.getTopBaseFragment().getView() != null);
        View search = main.dialogRouterFragment.getTopBaseFragment().requireView();
        ((EditText) ((ViewGroup) search.findViewById(R.id.search_view)).getChildAt(1)).setText(query);
        StartedApp.settleUntil(() -> cell(search, title) != null);
        cell(search, title).performClick();
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof OrderFragment
                && main.dialogRouterFragment.getTopBaseFragment().getView() != null
                && !issueDays(main.dialogRouterFragment.getTopBaseFragment().getView()).isEmpty());
        return (OrderFragment) main.dialogRouterFragment.getTopBaseFragment();
    }

    /** The search's publication cell of the title. */
    private static View cell(View root, String title) {
        if (root instanceof ThumbnailView && ((ThumbnailView) root).titleView.getText().toString().equals(title)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The calendar's days that can be picked (the title's issues); the picked one ends with "*". */
    static List<String> issueDays(View page) {
        GridLayout days = (GridLayout) ((CalendarView) page.findViewById(R.id.calendarView)).getChildAt(1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = (TextView) days.getChildAt(i);
            if (day.isEnabled()) {
                texts.add(day.getText() + (day.isSelected() ? "*" : ""));
            }
        }
        return texts;
    }

    /** The calendar's day cell showing text. */
    private static View day(View page, String text) {
        GridLayout days = (GridLayout) ((CalendarView) page.findViewById(R.id.calendarView)).getChildAt(1);
        for (int i = 0; i < days.getChildCount(); i++) {
            if (((TextView) days.getChildAt(i)).getText().toString().equals(text)) {
                return days.getChildAt(i);
            }
        }
        throw new AssertionError("No day " + text);
    }

    @Test
    public void theTitlesPageShowsItsTitleCoverIssueDatesLabelsAndTheUsersServices() throws Exception {
        Main main = app.startTab();
        View page = openFromSearch(main, "Ledger", "The Morning Ledger").requireView();
        assertEquals("The Morning Ledger", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.order_thumbnail)).getDrawable());
        // The data set's issues of the title, the latest picked.
        CalendarView calendar = page.findViewById(R.id.calendarView);
        assertEquals("May 2024", ((TextView) ((ViewGroup) calendar.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("1", "2", "3*"), issueDays(page));
        StartedApp.settleUntil(() -> ((TextView) page.findViewById(R.id.order_btn_ok)).getText().length() > 0);
        assertEquals("Open", ((TextView) page.findViewById(R.id.order_btn_ok)).getText().toString());
        assertEquals("Auto-download new issues", ((TextView) page.findViewById(R.id.order_cb_subscribe)).getText().toString());
        assertEquals("Include supplements", ((TextView) page.findViewById(R.id.order_cb_include_supplements)).getText().toString());
        assertTrue(page.findViewById(R.id.see_all_payment_options).isShown());
        assertEquals("See all payment options", ((TextView) page.findViewById(R.id.see_all_payment_options)).getText().toString());
        // The user's one service, the device's registration on the data set's service.
        Spinner services = page.findViewById(R.id.service_spinner);
        assertEquals(1, services.getAdapter().getCount());
        assertEquals(AppComponent3.getInstance().getServiceManager().getCurrentService().getDescription(), services.getAdapter().getItem(0));

        // Another title: its own issues.
        main.onBackPressed();
        View harbour = openFromSearch(main, "Harbour", "Harbour Times").requireView();
        assertEquals("Harbour Times", ((Toolbar) harbour.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("2", "3*"), issueDays(harbour));
    }

    /** A subscriber picks an older issue in the calendar: Open orders that issue, the reader opens on it and the page closes. */
    @Test
    public void aPickedIssueDateIsTheIssueOrderedAndThePageClosesOnceTheReaderOpens() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        View page = openFromSearch(main, "Ledger", "The Morning Ledger").requireView();
        // A day without an issue can't be picked.
        day(page, "4").performClick();
        assertEquals(Arrays.asList("1", "2", "3*"), issueDays(page));
        day(page, "1").performClick();
        StartedApp.settleUntil(() -> issueDays(page).contains("1*"));
        assertEquals(Arrays.asList("1*", "2", "3"), issueDays(page));

        page.findViewById(R.id.order_btn_ok).performClick();
        StartedApp.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        android.content.Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewspaperView.class.getName(), started.getComponent().getClassName());
        assertEquals("mldg2024050100000001", started.getStringExtra("issue_id"));
        StartedApp.settleUntil(() -> !(main.dialogRouterFragment.getTopBaseFragment() instanceof OrderFragment));
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof SearchFragment);
    }

    /** See all payment options lists the bundles on offer for the title; a bundle's purchase goes to the store, which sells nothing here, and the offers stay for another pick. */
    @Test
    public void seeAllPaymentOptionsListsTheTitlesBundlesAndTheStoreLeavesAPurchaseUnpaid() throws Exception {
        Main main = app.startTab();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        View page = openFromSearch(main, "Ledger", "The Morning Ledger").requireView();
        StartedApp.settleUntil(() -> page.findViewById(R.id.see_all_payment_options).isShown());
        page.findViewById(R.id.see_all_payment_options).performClick();
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof BundlesPaymentOptionsFragment
                && ((BundlesPaymentOptionsFragment) main.dialogRouterFragment.getTopBaseFragment()).recyclerView != null
                && ((BundlesPaymentOptionsFragment) main.dialogRouterFragment.getTopBaseFragment()).recyclerView.getAdapter() != null
                && ((BundlesPaymentOptionsFragment) main.dialogRouterFragment.getTopBaseFragment()).recyclerView.getAdapter().getItemCount() > 0);
        RecyclerView list = ((BundlesPaymentOptionsFragment) main.dialogRouterFragment.getTopBaseFragment()).recyclerView;
        // The user holds the news bundle, once the account's subscriptions are in: the others are on offer.
        List<String> offered = Arrays.asList("Green Gardens", "The Morning Ledger", "City Week, Green Gardens");
        StartedApp.settleUntil(() -> BundlesPaymentOptionsFragmentTest.rows(list).equals(offered));
        assertEquals(offered, BundlesPaymentOptionsFragmentTest.rows(list));

        // Each offer with its name and price under its titles, over the screen's own background; then the terms.
        assertEquals(Arrays.asList("Green Gardens | Green Gardens, your pick | $2.99", "The Morning Ledger | The Morning Ledger monthly | $7.99",
                "City Week, Green Gardens | Magazines | $5.49"), BundlesPaymentOptionsFragmentTest.offers(list));
        assertEquals(main.getColor(R.color.fragment_bg), ((ColorDrawable) main.dialogRouterFragment.getTopBaseFragment().requireView().getBackground()).getColor());

        // The store leaves each pick unpaid: the offers stay, marked, and another can be picked.
        List<String> failed = Arrays.asList(" | Green Gardens, your pick | $2.99  ✕", " | The Morning Ledger monthly | $7.99  ✕", " | Magazines | $5.49  ✕");
        for (String[] pick : new String[][] {{"The Morning Ledger monthly", "mledger-monthly"}, {"Magazines", "magazines"}}) {
            BundlesPaymentOptionsFragmentTest.offer(list, pick[0]).performClick();
            StartedApp.settleUntil(() -> ("The product " + pick[1] + " is not available").equals(ShadowToast.getTextOfLatestToast())
                    && BundlesPaymentOptionsFragmentTest.offers(list).equals(failed));
            assertEquals(failed, BundlesPaymentOptionsFragmentTest.offers(list));
        }
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof BundlesPaymentOptionsFragment);
        View terms = list.getChildAt(list.getChildCount() - 1);
        assertEquals(main.getString(R.string.bundles_payment_options_terms), ((TextView) terms.findViewById(R.id.bundles_payment_options_terms)).getText().toString());
        assertEquals("Learn more", ((TextView) terms.findViewById(R.id.bundles_payment_options_learn_more)).getText().toString());
        // Learn more opens the user's subscriptions.
        terms.findViewById(R.id.bundles_payment_options_learn_more).performClick();
        StartedApp.settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof app.dispatch6.MySubscriptionsFragment);
        assertTrue(main.dialogRouterFragment.getTopBaseFragment() instanceof app.dispatch6.MySubscriptionsFragment);
    }

    /**
     * The subscribe switch sets the title for automatic download on the server, and the next sync work downloads its
     * issues; a change the server doesn't take puts the switch back.
     */
    @Test
    public void theSubscribeSwitchSetsTheTitleForAutomaticDownloadWhichTheSyncWorkDownloads() throws Exception {
        Main main = app.startTab();
        View page = openFromSearch(main, "Harbour", "Harbour Times").requireView();
        SwitchCompat subscribe = page.findViewById(R.id.order_cb_subscribe);
        assertFalse(subscribe.isChecked());
        subscribe.performClick();
        StartedApp.settleUntil(() -> deliveries().contains("<title cid=\"hrbr\" auto-download=\"true\"/>"));
        assertEquals("<title cid=\"hrbr\" auto-download=\"true\"/>", deliveries());
        assertTrue(subscribe.isChecked());

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new SyncWorker(AppComponent3.getInstance().context, params).doWork();
        LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        StartedApp.settleUntil(() -> library.findItem("hrbr2024050300000001") != null && library.findItem("hrbr2024050300000001").isDownloaded()
                && library.findItem("hrbr2024050200000001") != null && library.findItem("hrbr2024050200000001").isDownloaded());
        assertTrue(library.findItem("hrbr2024050300000001").isDownloaded());
        assertTrue(library.findItem("hrbr2024050200000001").isDownloaded());
        assertEquals(null, library.findItem("mldg2024050300000001"));

        // Off again: the server keeps the title without automatic download.
        subscribe.performClick();
        StartedApp.settleUntil(() -> deliveries().contains("auto-download=\"false\""));
        assertEquals("<title cid=\"hrbr\" auto-download=\"false\"/>", deliveries());
        assertFalse(subscribe.isChecked());

        // The server can't be reached: the switch goes back.
        app.backend.stop();
        subscribe.performClick();
        assertTrue(subscribe.isChecked());
        StartedApp.settleUntil(() -> !subscribe.isChecked());
        assertFalse(subscribe.isChecked());
    }

    /** The titles of the device's delivery list as the stand-in backend has them (get-auto-downloads). */
    private String deliveries() {
        Request request = new Request.Builder().url(app.backend.url() + "xml/get-auto-downloads")
                .header("X-Activation-Number", AppComponent3.getInstance().getServiceManager().getCurrentService().activationNumber)
                .post(RequestBody.create("<request></request>", MediaType.get("text/xml"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string().replace("<response>", "").replace("</response>", "");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}

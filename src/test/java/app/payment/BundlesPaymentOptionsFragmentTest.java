package app.payment;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidBillingClient;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AuthorizationFragment;
import app.core.ErrorState;
import app.core.Resource;
import app.core.SuccessState;
import com.evsanor.pressreader.android.iap.IapProduct;
import app.di.AppComponent3;
import app.viewmodel.AccountViewModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bundles on offer for a title, opened through the page controller as the article view opens them. */
@RunWith(RobolectricTestRunner.class)
public class BundlesPaymentOptionsFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** Opens the offers for the titles and returns the texts of the list's rows that name titles. */
    private List<String> offers(Main main, String... cids) throws InterruptedException {
        Bundle args = new Bundle();
        args.putStringArrayList("cids", new ArrayList<>(Arrays.asList(cids)));
        AppComponent3.getInstance().getArticleActions().openBundles(main.routerFragment, args);
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof BundlesPaymentOptionsFragment
                && ((BundlesPaymentOptionsFragment) main.routerFragment.getTopBaseFragment()).getViewModel().getItemsLiveData().getValue() instanceof Resource.Success);
        return rows(((BundlesPaymentOptionsFragment) main.routerFragment.getTopBaseFragment()).recyclerView);
    }

    /** The titles of the list's rows, laid out. */
    public static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titles = list.getChildAt(i).findViewById(R.id.bundles_payment_option_titles);
            if (titles != null && titles.isShown()) {
                rows.add(titles.getText().toString());
            }
        }
        return rows;
    }

    /** Each offer the list shows, as "titles | name | price", laid out. */
    public static List<String> offers(RecyclerView list) {
        List<String> offers = new ArrayList<>();
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = list.getChildAt(i).findViewById(R.id.bundles_payment_option_offers);
            for (int j = 0; row != null && row.isShown() && j < row.getChildCount(); j++) {
                offers.add(((TextView) list.getChildAt(i).findViewById(R.id.bundles_payment_option_titles)).getText() + " | "
                        + ((TextView) row.getChildAt(j).findViewById(R.id.bundles_payment_option_name)).getText() + " | "
                        + ((TextView) row.getChildAt(j).findViewById(R.id.bundles_payment_option_price)).getText());
            }
        }
        return offers;
    }

    /** The shown offer of that name. */
    public static View offer(RecyclerView list, String name) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = list.getChildAt(i).findViewById(R.id.bundles_payment_option_offers);
            for (int j = 0; row != null && j < row.getChildCount(); j++) {
                if (((TextView) row.getChildAt(j).findViewById(R.id.bundles_payment_option_name)).getText().toString().equals(name)) {
                    return row.getChildAt(j);
                }
            }
        }
        return null;
    }

    /**
     * The service's local catalogue with the data set's titles, as the catalogue's sync leaves it
     * (the bundles' rows name the titles the catalogue holds).
     */
    private static void fillCatalogue() {
        SQLiteDatabase db = AppComponent3.getInstance().databaseHelper.getDatabase();
        long serviceId = AppComponent3.getInstance().getServiceManager().getCurrentService().id;
        String[][] titles = {{"mldg", "The Morning Ledger"}, {"hrbr", "Harbour Times"}, {"ctwk", "City Week"}, {"gdns", "Green Gardens"}};
        for (String[] title : titles) {
            ContentValues row = new ContentValues();
            row.put("cid", title[0]);
            row.put("service_id", serviceId);
            row.put("title", title[1]);
            row.put("is_free", 0);
            db.insert("newspapers", null, row);
        }
    }

    @After
    public void emptyCatalogue() {
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
    }

    @Test
    public void aDeviceIsOfferedEveryPricedBundleAndASignedInUserOnlyThoseNotHeld() throws Exception {
        Main main = app.startTab();
        fillCatalogue();
        // A row per priced bundle, naming its titles: the custom pick of one title, the title alone, the magazines, the news bundle.
        assertEquals(Arrays.asList("Green Gardens", "The Morning Ledger", "City Week, Green Gardens", "The Morning Ledger, Harbour Times"), offers(main, "mldg"));

        // The data set's user holds the news bundle: it is no longer offered.
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        main.routerFragment.popToRoot();
        assertEquals(Arrays.asList("Green Gardens", "The Morning Ledger", "City Week, Green Gardens"), offers(main, "mldg"));
    }

    @Test
    public void aPurchaseAsksASignedOutUserToSignInThenTheStoreAnswersUnpaid() throws Exception {
        Main main = app.startTab();
        fillCatalogue();
        // The titles are chosen: the catalogue's choice (opened over the start while it was empty) is closed.
        main.dialogRouterFragment.clearStack();
        shadowOf(Looper.getMainLooper()).idle();
        // The article view opens the offers over the screen, in the dialog router.
        Bundle args = new Bundle();
        args.putStringArrayList("cids", new ArrayList<>(Arrays.asList("mldg")));
        AppComponent3.getInstance().getArticleActions().openBundles(main.dialogRouterFragment, args);
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof BundlesPaymentOptionsFragment);
        BundlesPaymentOptionsFragment screen = (BundlesPaymentOptionsFragment) main.dialogRouterFragment.getTopBaseFragment();
        IapProduct product = new IapProduct("mledger-monthly", "12", true, false, false, "The Morning Ledger monthly", "USD");

        screen.getViewModel().purchase(main, product);
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment);
        assertTrue(main.dialogRouterFragment.getChildFragments().toString(), main.dialogRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment);
        AuthorizationFragment signIn = (AuthorizationFragment) main.dialogRouterFragment.getTopBaseFragment();
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        signIn.closeWithResult(Activity.RESULT_OK, false);

        // Signed in, the purchase goes on to the store, which has no such product for sale here.
        settleUntil(() -> screen.getViewModel().errorMessage.getValue() != null);
        assertEquals("The product mledger-monthly is not available", screen.getViewModel().errorMessage.getValue());
        assertSame(screen, main.dialogRouterFragment.getTopBaseFragment());
    }

    /**
     * A store that answers paid (set by the tests alone): the bundle picked in a row is bought, and the
     * purchase goes to the server, whose receipt check decides whether the store is told to
     * acknowledge it.
     */
    @Test
    public void aPaidPurchaseIsAcknowledgedOnlyOnceTheServerProcessedItsReceipt() throws Exception {
        PaidBillingClient.install();
        AppComponent3.getInstance().billing().release();
        try {
            Main main = app.startTab();
            fillCatalogue();
            AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
            assertEquals("Green Gardens", offers(main, "gdns").get(0));
            BundlesPaymentOptionsFragment screen = (BundlesPaymentOptionsFragment) main.routerFragment.getTopBaseFragment();
            // The offer of the custom pick of Green Gardens is tapped: its bundle's product is bought.
            offer(screen.recyclerView, "Green Gardens, your pick").performClick();
            AccountViewModel account = new ViewModelProvider(main, AppComponent3.getInstance().getViewModelFactory()).get(AccountViewModel.class);
            settleUntil(() -> account.purchaseState.getValue() != null);
            assertTrue(String.valueOf(account.purchaseState.getValue()), account.purchaseState.getValue() instanceof SuccessState);
            assertEquals(Arrays.asList("token-gardens-pick"), PaidBillingClient.acknowledged);
            // Acknowledged, the account is loaded again.
            assertEquals(Boolean.TRUE, account.errors.getValue());

            // A product the server doesn't sell: its receipt is not processed, and the store is not told.
            account.purchaseState.setValue(null);
            screen.getViewModel().purchase(main, new IapProduct("no-such-product", "99", true, false, false, "Nothing", "USD"));
            settleUntil(() -> account.purchaseState.getValue() != null);
            assertTrue(account.purchaseState.getValue() instanceof ErrorState);
            assertEquals(Arrays.asList("token-gardens-pick"), PaidBillingClient.acknowledged);
        } finally {
            PaidBillingClient.uninstall();
            AppComponent3.getInstance().billing().release();
        }
    }
}

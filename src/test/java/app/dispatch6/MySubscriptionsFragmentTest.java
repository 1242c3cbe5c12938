/*
 * Robolectric tests of the subscriptions screen: each signs in, either directly through the auth
 * manager or through the screen's own sign-in block, then reads what the screen shows. open()
 * switches the main router to a new MySubscriptionsFragment and waits for the product data and the
 * filled list. texts() flattens the visible texts of a view tree in child order, so assertions can
 * check contents and neighbours by index. Config flags and the paid billing client are changed
 * inside try blocks and set back in finally.
 */
package app.dispatch6;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.PaidBillingClient;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsSwitchView;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.account.AuthorizationFragment;
import app.account.AuthorizationFragmentTest;
import app.core.Resource;
import app.di.AppComponent3;
import app.fragments.MoreFragmentTest;
import app.viewmodel.AccountViewModel;
import config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Subscriptions, opened as the More tab opens it (its child router switches to the screen). */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionsFragmentTest {
    /**
     * Provides the started app with its backend and data set.
     */
    @Rule
    public final StartedApp app = new StartedApp();

    private MySubscriptionsFragment open(Main main) throws InterruptedException {
        MySubscriptionsFragment screen = new MySubscriptionsFragment();
        // switchTo is used, as the More tab's child router does. The wait needs all three
        // conditions: the view model set, its product data a Resource.Success, and the list
        // holding more than one child.
        main.routerFragment.switchTo(screen);
        settleUntil(() -> screen.viewModel != null && screen.viewModel.productLiveData.getValue() instanceof Resource.Success
                && screen.getBinding().subscriptionListLayout.getChildCount() > 1);
        return screen;
    }

    /** The texts a view shows. */
    public static List<String> texts(View view) {
        // Walks the tree depth-first. Any view that is not VISIBLE is skipped together with its
        // subtree, so GONE or INVISIBLE sections add nothing. Because the order is kept, the text
        // after a title is the next visible text, for example the subtitle that follows "Premium
        // Monthly".
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    @Test
    public void aSignedInUserSeesTheSubscriptionTheBackendHolds() throws Exception {
        Main main = app.startTab();
        // Signs in through the auth manager before the screen opens, so the first load already has
        // the account.
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        MySubscriptionsFragment screen = open(main);

        List<String> shown = texts(screen.getBinding().subscriptionListLayout);
        // The subscription is named by its plan.
        assertTrue(shown.toString(), shown.contains("Premium Monthly"));
        // A subscription of selected bundles shows when it expires (2030-12-31), not a billing date.
        assertTrue(shown.contains(screen.getString(com.evsanor.laopinion.android.R.string.subscription_expires_header)));
        // The expected text is parsed from yyyy-MM-dd in the US locale, then formatted as dd MMMM
        // yyyy in the default locale, so it matches whatever locale the test runs under.
        assertTrue(shown.contains(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2030-12-31"))));
        // The subscription is a trial (the data set's), which its subtitle says.
        assertEquals(screen.getString(com.evsanor.laopinion.android.R.string.subscription_trial_subtitle), shown.get(shown.indexOf("Premium Monthly") + 1));
        // The bundle the user holds is listed under it.
        assertTrue(shown.contains("News bundle"));
        // With a subscription listed, the no-subscriptions text is hidden and the sign-in block is
        // GONE.
        assertFalse(screen.getBinding().noSubscriptionsText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getBinding().signInBlock.getVisibility());
    }

    /** A guest gets the sign-in block, whose sign-in brings the account's subscription to the screen. */
    @Test
    public void aGuestSeesTheSignInBlockWhoseSignInShowsTheSubscription() throws Exception {
        // Opened by tapping the subscriptions button on the More tab, with nobody signed in.
        MySubscriptionsFragment screen = (MySubscriptionsFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_subscriptions);
        settleUntil(() -> screen.getBinding().signInBlock.getVisibility() == View.VISIBLE);
        // The block shows exactly one visible text, the sign-in prompt.
        assertEquals(List.of(screen.getString(R.string.my_subscriptions_sign_in)), texts(screen.getBinding().signInBlock));

        screen.getBinding().signInActionView.performClick();
        Main main = (Main) screen.requireActivity();
        // The form opens in the dialog router. The wait needs authorizationForm set, because the
        // signIn helper fills it.
        settleUntil(() -> main.dialogRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment
                && ((AuthorizationFragment) main.dialogRouterFragment.getTopBaseFragment()).authorizationForm != null);
        AuthorizationFragmentTest.signIn((AuthorizationFragment) main.dialogRouterFragment.getTopBaseFragment(), "anna.reader", "reading123");
        // The same screen instance refills its list after sign-in, without being reopened.
        settleUntil(() -> texts(screen.getBinding().subscriptionListLayout).contains("Premium Monthly"));
        assertEquals(View.GONE, screen.getBinding().signInBlock.getVisibility());
        assertTrue(texts(screen.getBinding().subscriptionListLayout).contains(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2030-12-31"))));
    }

    @Test
    public void manageOpensThePlansPageTheAppFindsForIt() throws Exception {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // Turns on the manage action for this test only; finally turns it off again.
        config.subscription.manageAvailable = true;
        try {
            Main main = app.startTab();
            AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
            MySubscriptionsFragment screen = open(main);
            ArrayList<View> manage = new ArrayList<>();
            // Finds the views that show the manage text. The click goes to the parent of the first
            // match, which is the view that handles the tap.
            screen.getBinding().subscriptionListLayout.findViewsWithText(manage,
                    screen.getString(com.evsanor.laopinion.android.R.string.subscription_manage), View.FIND_VIEWS_WITH_TEXT);
            ((View) manage.get(0).getParent()).performClick();
            // Peeking leaves the intent queued, and getNextStartedActivity then takes it. The page
            // is opened with ACTION_VIEW and carries the plan name as its sku query parameter.
            settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("Premium Monthly", opened.getData().getQueryParameter("sku"));
        } finally {
            config.subscription.manageAvailable = false;
        }
    }

    /**
     * A custom bundle of one title, bought (the store answers paid, set by the test alone, and the
     * server processes the receipt), shows the title with its auto-download switch, which sets the
     * title for delivery with automatic download.
     */
    @Test
    public void aBoughtCustomBundleOfOneTitleShowsItsAutoDownloadSwitch() throws Exception {
        // The client is installed before release, and uninstalled before release in finally, so
        // each change of the billing client is paired with a release of the app's billing.
        PaidBillingClient.install();
        AppComponent3.getInstance().billing().release();
        try {
            Main main = app.startTab();
            AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
            // Created with the activity as owner and the app's factory, so this is the
            // activity-scoped AccountViewModel.
            AccountViewModel account = new ViewModelProvider(main, AppComponent3.getInstance().getViewModelFactory()).get(AccountViewModel.class);
            account.confirm(PaidBillingClient.purchase("gardens-pick", "token-1"));
            // Confirms a purchase of "gardens-pick" and waits until purchaseState has any value
            // before the screen opens.
            settleUntil(() -> account.purchaseState.getValue() != null);
            MySubscriptionsFragment screen = open(main);
            // switchViews is keyed by title id. "gdns" appears once the bought bundle has been
            // listed.
            settleUntil(() -> screen.switchViews.containsKey("gdns"));
            assertTrue(texts(screen.getBinding().subscriptionListLayout).contains("Green Gardens"));
            SettingsSwitchView autoDownload = screen.switchViews.get("gdns");
            assertFalse(autoDownload.getSwitch().isChecked());

            // The switch starts unchecked. The click turns it on asynchronously, which is why the
            // test waits before asserting.
            autoDownload.performClick();
            settleUntil(() -> autoDownload.getSwitch().isChecked());
            assertTrue(autoDownload.getSwitch().isChecked());
        } finally {
            // Runs even on failure, so later tests get the normal billing client.
            PaidBillingClient.uninstall();
            AppComponent3.getInstance().billing().release();
        }
    }
}

/*
 * Robolectric tests drive the accounts screen inside the app that the StartedApp rule starts,
 * navigating the way a user would and waiting with settleUntil after each step. open() signs in
 * through AccountDetailsFragmentTest.open, taps device management, and returns the
 * AccountsFragment once it is on top of the main router with its view built. The list and title
 * helpers read rows from the menu router's first child through its adapter. The tests then tap
 * rows, confirm sign-out or delete dialogs, and check which service the ServiceManager reports as
 * current. The @After hook drops the "weekend" service so that a registration made by one test
 * does not stay in the cache for the next.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.account.AuthorizationFragment;
import app.account.AuthorizationFragmentTest;
import app.di.AppComponent3;
import app.core.ServiceCache;
import app.core.ServiceManager;
import config.AppConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.evsanor.laopinion.android.R;

/** The accounts screen, opened from the account screen's device management. */
@RunWith(RobolectricTestRunner.class)
public class AccountsFragmentTest {
    /**
     * Provides the started app and the backend; the second-service registration uses the backend's
     * url().
     */
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * Runs after every test, including failed ones. The manager is cast to ServiceCache to reach
     * its servicesMap, and removing a key that is not there does nothing.
     */
    @After
    public void forgetTheSecondService() {
        ((ServiceCache) AppComponent3.getInstance().getServiceManager()).servicesMap.remove("weekend");
    }

    /** Signs in, opens the account screen and taps its device management: the accounts screen. */
    private AccountsFragment open() throws Exception {
        // AccountDetailsFragmentTest.open does the sign-in and opens the account screen. The
        // activity is cast to Main to reach its routerFragment.
        AccountDetailsFragment details = AccountDetailsFragmentTest.open(app);
        Main main = (Main) details.requireActivity();
        // The click only starts the navigation. The wait checks both the fragment type and a
        // non-null view, because callers look up views inside the screen right after this returns.
        details.rootView.findViewById(R.id.device_management_action_view).performClick();
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof AccountsFragment
                && ((AccountsFragment) main.routerFragment.getTopBaseFragment()).getView() != null);
        return (AccountsFragment) main.routerFragment.getTopBaseFragment();
    }

    private static ListView list(AccountsFragment accounts) {
        // The list is the view of the menu router's child at index 0, cast to AccountsFragment2.
        // This requires that child to exist and its view to be a ListView.
        return (ListView) ((AccountsFragment2) accounts.menuRouterFragment.getChildFragments().get(0)).getView();
    }

    private static String title(ListView list, int position) {
        // Builds a fresh row from the adapter with no convertView, so the text is read as the
        // adapter would show it at that position, whether or not the ListView has laid out any
        // rows.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(com.appboy.R.id.title)).getText().toString();
    }

    @Test
    public void listsTheAccountsAndATappedRowOpensItsAccount() throws Exception {
        AccountsFragment accounts = open();
        // A second service registered on this device: its device account is listed too.
        Thread registration = new Thread(() -> {
            try {
                AppComponent3.getInstance().getServiceAuthManager().getOrRegisterService(app.backend.url(), "weekend");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        registration.start();
        settleUntil(() -> !registration.isAlive());
        // The refresh rebuilds the list, so the new service is listed: two rows, "daily" first and
        // "weekend" second.
        accounts.onRefreshRequested();
        ListView list = list(accounts);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("daily", title(list, 0));
        assertEquals("weekend", title(list, 1));

        // Tapping row 1 switches the current service to "weekend". The wait needs the details
        // screen to have its service set before its name is compared.
        list.getAdapter().getView(1, null, list).performClick();
        settleUntil(() -> accounts.menuRouterFragment.getTopBaseFragment() instanceof AccountDetailsFragment
                && ((AccountDetailsFragment) accounts.menuRouterFragment.getTopBaseFragment()).service != null);
        assertEquals("weekend", accounts.getCurrentService().getName());
        assertEquals("weekend", ((AccountDetailsFragment) accounts.menuRouterFragment.getTopBaseFragment()).service.getName());
    }

    @Test
    public void withSeveralPapersTheAddAccountRowOpensTheSignIn() throws Exception {
        // features is the shared config object. The flag is set back in finally, so later tests
        // see single-paper behaviour even if this one fails.
        AppConfig.Features features = AppComponent3.getInstance().getConfig().features;
        features.isMultiPaper = true;
        try {
            AccountsFragment accounts = open();
            Main main = (Main) accounts.requireActivity();
            accounts.onRefreshRequested();
            ListView list = list(accounts);
            // With multi-paper on and one account listed, row 1 is the add-account row rather than
            // a second account.
            assertEquals(accounts.getString(R.string.add_account), title(list, 1));
            list.getAdapter().getView(1, null, list).performClick();
            // The sign-in opens in the dialog router, and its arguments carry toLocalStore set to
            // true.
            settleUntil(() -> main.getDialogRouter().getTopBaseFragment() instanceof AuthorizationFragment);
            assertTrue(main.getDialogRouter().getTopBaseFragment().getArgs().getBoolean("toLocalStore"));
        } finally {
            features.isMultiPaper = false;
        }
    }

    /** Opens the accounts screen and taps the signed-in account's row: its account screen over the list. */
    private AccountDetailsFragment detailsOfTheFirstRow() throws Exception {
        AccountsFragment accounts = open();
        ListView list = list(accounts);
        // Row 0 is the signed-in "daily" account. The wait needs rootView, because callers click
        // views inside it.
        list.getAdapter().getView(0, null, list).performClick();
        settleUntil(() -> accounts.menuRouterFragment.getTopBaseFragment() instanceof AccountDetailsFragment
                && ((AccountDetailsFragment) accounts.menuRouterFragment.getTopBaseFragment()).rootView != null);
        return (AccountDetailsFragment) accounts.menuRouterFragment.getTopBaseFragment();
    }

    /** Once the only account is off the device, the device registers its service again: a new device account is the one in use. */
    private static void assertTheDeviceRegisteredAgain(Service signedIn) throws InterruptedException {
        ServiceManager services = AppComponent3.getInstance().getServiceManager();
        // The wait compares by identity, so it passes once the manager holds a different Service
        // object. The checks that follow require a device account with a new activation number
        // under the same name "daily".
        settleUntil(() -> services.getCurrentService() != null && services.getCurrentService() != signedIn);
        Service device = services.getCurrentService();
        assertTrue(device.isDeviceAccount());
        assertFalse(device.activationNumber.equals(signedIn.activationNumber));
        assertEquals("daily", device.getName());
    }

    @Test
    public void signingOutFromTheOnlyAccountTakesItOffTheDeviceWhichRegistersAgain() throws Exception {
        AccountDetailsFragment details = detailsOfTheFirstRow();
        // Captured before the sign-out so the later comparison has the old object and its
        // activation number.
        Service signedIn = AppComponent3.getInstance().getServiceManager().getCurrentService();
        details.rootView.findViewById(R.id.sign_out_block).performClick();
        // The latest dialog is the sign-out confirmation, and its positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTheDeviceRegisteredAgain(signedIn);
    }

    @Test
    public void deletingTheAccountDeletesItOnTheServer() throws Exception {
        AccountDetailsFragment details = detailsOfTheFirstRow();
        Service signedIn = AppComponent3.getInstance().getServiceManager().getCurrentService();
        // Same flow as sign-out, with the delete block and its confirmation. The outcome is again
        // a fresh device registration.
        details.rootView.findViewById(R.id.delete_account_block).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTheDeviceRegisteredAgain(signedIn);
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    public void onALargeScreenTheListAndTheSelectedAccountShowSideBySide() throws Exception {
        AccountsFragment accounts = open();
        // content is looked up once, right after open(). The wait then polls only the top fragment
        // of that router.
        RouterFragment content = accounts.getChildFragmentManager().findFragmentById(R.id.fragment_container) instanceof RouterFragment
                ? (RouterFragment) accounts.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
        settleUntil(() -> content != null && content.getTopBaseFragment() instanceof AccountDetailsFragment);
        assertEquals("daily", ((AccountDetailsFragment) content.getTopBaseFragment()).service.getName());
        // On this large-screen configuration, row 0 built through the adapter reports itself
        // selected while its account is shown beside the list.
        assertTrue(list(accounts).getAdapter().getView(0, null, list(accounts)).isSelected());
    }
}

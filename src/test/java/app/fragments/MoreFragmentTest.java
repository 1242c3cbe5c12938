/*
 * Robolectric tests drive the More tab through real clicks. Each test starts the app through the
 * StartedApp rule and taps the bottom bar's More item. It idles the main looper so the fragment
 * transaction runs, then reads the top fragment of the main router or of the More screen's own
 * child router. Sign-in and sign-out go through the AlertDialog that ShadowDialog reports last,
 * and settleUntil polls a condition while asynchronous account work finishes. The public static
 * helpers let other tests reach the same screens: openMoreTab starts the app, openFromMoreTab
 * builds on it, and signInFromTheTab needs a MoreFragment already shown.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import about.AboutFragment;
import app.core.ServiceCache;
import app.di.AppComponent3;
import base.BaseFragment;
import settings.SettingsFragment;
import app.account.AuthorizationFragment;
import app.account.AuthorizationFragmentTest;
import app.dispatch6.MySubscriptionsFragment;
import subscriptions.CustomerServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The More tab of the bottom bar and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * StartedApp.
     */
    @Rule
    public final StartedApp app = new StartedApp();

    /** Starts the app and opens the bottom bar's More tab. */
    public static MoreFragment openMoreTab(StartedApp app) throws InterruptedException {
        // startTab returns the main activity. The More fragment is pushed by the click's
        // transaction, which only runs once the main looper is idled, so the router is read after
        // the idle.
        Main main = app.startTab();
        main.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails with ClassCastException if the tab click did not leave a MoreFragment on
        // top, so the helper doubles as a check.
        return (MoreFragment) main.routerFragment.getTopBaseFragment();
    }

    /** Starts the app and returns the screen the More tab's button opens. */
    public static BaseFragment openFromMoreTab(StartedApp app, int button) throws InterruptedException {
        MoreFragment more = openMoreTab(app);
        // The button id must be one in the More screen's layout. The screen it opens lands in the
        // More fragment's child router, not the main router, so the child router's top is
        // returned.
        more.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return more.childRouterFragment.getTopBaseFragment();
    }

    @Test
    public void theMoreTabOpensItsScreens() throws InterruptedException {
        MoreFragment more = openMoreTab(app);
        // The account screen's content is the account's own work; here its button is offered.
        View account = more.requireView().findViewById(R.id.button_account);
        // isShown is true only when the view and every ancestor are visible and attached, so a
        // hidden header section would fail here.
        assertTrue(account.isShown() && account.isEnabled());
        // These are parallel arrays: buttons[i] must open screens[i]. The loop is bounded by
        // buttons alone, so both arrays need the same length.
        int[] buttons = {R.id.button_about, R.id.button_subscriptions, R.id.button_feedback, R.id.sign_in_button};
        Class<?>[] screens = {AboutFragment.class, MySubscriptionsFragment.class,
                CustomerServiceFragment.class, AuthorizationFragment.class};
        // Each click is made while the previous screen is still on the child router's top, so the
        // loop also checks that one screen can follow another. For example, i = 2 taps
        // button_feedback and expects CustomerServiceFragment.
        for (int i = 0; i < buttons.length; i++) {
            more.requireView().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], more.childRouterFragment.getTopBaseFragment().getClass());
        }
    }

    /** A signed-in account is named in the header; Sign out asks, then takes the account off the device. */
    @Test
    public void signingOutAsksThenRemovesTheAccount() throws InterruptedException {
        Main main = app.startTab();
        ServiceCache services = AppComponent3.getInstance().getServiceCache();
        Service service = services.getCurrentService();
        // The service is changed after startTab but before the tab is opened, so the header is
        // built from a registered user with a full name and shows the name and Sign out.
        service.activationType = Service.ActivationType.RegisteredUser;
        service.fullName = "Ada Reader";
        main.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View view = main.routerFragment.getTopBaseFragment().requireView();
        TextView signOut = view.findViewById(R.id.sign_in_button);
        assertEquals("Sign out", signOut.getText().toString());
        assertEquals("Ada Reader", ((TextView) view.findViewById(R.id.profile_name)).getText().toString());
        signOut.performClick();
        // getLatestDialog returns the most recently created dialog, so no other dialog may open
        // between the click and this read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The device registers again, as a new device account.
        StartedApp.settleUntil(() -> services.getService(service.getName()) != null && services.getService(service.getName()) != service);
        // The new entry is looked up by the old service's name, so the device account must come
        // back under that name.
        assertTrue(services.getService(service.getName()).isDeviceAccount());
    }

    /**
     * The header follows the account: signed in from the tab it names the user and offers Sign out;
     * signed out it offers Sign in again, and signing in again hands the web token the device kept
     * to the new sign-in (the stand-in then answers it for the new activation).
     */
    @Test
    public void theHeaderFollowsTheAccountThroughSignInSignOutAndSigningInAgain() throws Exception {
        MoreFragment more = openMoreTab(app);
        View view = more.requireView();
        TextView button = view.findViewById(R.id.sign_in_button);
        TextView name = view.findViewById(R.id.profile_name);
        // signInFromTheTab returns before the sign-in finishes, so the header is polled until its
        // button text changes.
        signInFromTheTab(more);
        settleUntil(() -> "Sign out".contentEquals(button.getText()));
        assertEquals("Sign out", button.getText().toString());
        assertEquals("Anna Reader", name.getText().toString());
        // The token is read while signed in, before sign-out, so the later sign-in can be compared
        // with it. getToken can throw TokenRetrievalException, which is why the test declares
        // throws Exception.
        String webToken = AuthService.getToken(AppComponent3.getInstance().getServiceManager().getCurrentService());

        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Text and visibility are awaited together so neither assertion below can run before its
        // update lands.
        settleUntil(() -> "Sign in".contentEquals(button.getText()) && name.getVisibility() == View.GONE);
        assertEquals("Sign in", button.getText().toString());
        assertEquals(View.GONE, name.getVisibility());

        signInFromTheTab(more);
        // The current service is read again inside the condition, because signing in again can
        // leave a different service object current.
        settleUntil(() -> "Sign out".contentEquals(button.getText())
                && AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser());
        // This is the service as it stands after the second sign-in; the token is read from this
        // object, not the one captured earlier.
        Service again = AppComponent3.getInstance().getServiceManager().getCurrentService();
        assertTrue(again.isRegisteredUser());
        // A failed token read counts as not yet, so polling continues rather than the test ending
        // on the exception.
        settleUntil(() -> {
            try {
                return webToken.equals(AuthService.getToken(again));
            } catch (AuthService.TokenRetrievalException e) {
                return false;
            }
        });
        assertEquals(webToken, AuthService.getToken(again));
    }

    /** The header's Sign out, declined, gives the name and Sign out back; accepted, it offers Sign in at once. */
    @Test
    public void theHeaderShowsSignOutAgainAfterNoAndSignInAfterYes() throws InterruptedException {
        // This test uses StartedApp.tap in place of performClick and polls for the MoreFragment
        // instead of idling once.
        Main main = app.startTab();
        StartedApp.tap(main.findViewById(R.id.tab_more));
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof MoreFragment);
        MoreFragment more = (MoreFragment) main.routerFragment.getTopBaseFragment();
        TextView button = more.requireView().findViewById(R.id.sign_in_button);
        TextView name = more.requireView().findViewById(R.id.profile_name);
        signInFromTheTab(more);
        // The child router must also be empty, meaning the authorization screen has closed before
        // the header is tapped.
        settleUntil(() -> "Sign out".contentEquals(button.getText()) && !more.childRouterFragment.hasChild());

        StartedApp.tap(button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining must keep both the button and the name visible, with the same text as before.
        assertTrue(button.isShown() && name.isShown());
        assertEquals("Sign out", button.getText().toString());
        assertEquals("Anna Reader", name.getText().toString());

        // A second tap must open a new dialog; isShowing shows the latest dialog is not the
        // dismissed one.
        StartedApp.tap(button);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> "Sign in".contentEquals(button.getText()));
        assertTrue(button.isShown());
        // Once signed out, the progress indicator must be gone along with the name, leaving only
        // the Sign in button.
        assertEquals(View.GONE, more.requireView().findViewById(R.id.sign_in_progress).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
    }

    /**
     * Taps the header's sign-in button and waits for two things: AuthorizationFragment on the
     * child router and its authorizationForm already built. Only then are the credentials passed
     * to AuthorizationFragmentTest.signIn. The method returns before the sign-in completes, so
     * callers poll for its result.
     */
    public static void signInFromTheTab(MoreFragment more) throws InterruptedException {
        more.requireView().findViewById(R.id.sign_in_button).performClick();
        settleUntil(() -> more.childRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment
                && ((AuthorizationFragment) more.childRouterFragment.getTopBaseFragment()).authorizationForm != null);
        AuthorizationFragmentTest.signIn((AuthorizationFragment) more.childRouterFragment.getTopBaseFragment(), "anna.reader", "reading123");
    }

    /** Feedback offers the configured support page and mail to the support address. */
    @Test
    public void feedbackOffersTheSupportPageAndMail() throws InterruptedException {
        BaseFragment feedback = openFromMoreTab(app, R.id.button_feedback);
        // The customer-service screen's root is cast to a ViewGroup whose child 0 is the web row
        // and child 1 the mail row; the test depends on that child order.
        ViewGroup buttons = (ViewGroup) feedback.requireView();
        assertEquals(feedback.getString(R.string.customer_service_web), ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        // getNextStartedActivity takes the next intent Robolectric recorded, so each row's intent
        // is read right after its own click.
        Intent page = shadowOf(feedback.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page's data string must equal the support URL held in the app config's account
        // section.
        assertEquals(AppComponent3.getInstance().getConfig().account.supportUrl, page.getDataString());

        assertEquals(feedback.getString(R.string.customer_service_email), ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        Intent mail = shadowOf(feedback.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // EXTRA_EMAIL is a string array; only its first address is compared.
        assertEquals("support@newsreader.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** On a large screen the menu stays beside the screen it opened, whose row is marked. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onALargeScreenTheChosenRowIsMarked() throws InterruptedException {
        // With the sw600dp qualifier, the More screen shows SettingsFragment in its child router
        // at once, and the settings row starts marked.
        MoreFragment more = openMoreTab(app);
        View view = more.requireView();
        assertEquals(SettingsFragment.class, more.childRouterFragment.getTopBaseFragment().getClass());
        // The colours are resolved from resources, so the comparisons follow whatever values the
        // resources define.
        int selected = view.getResources().getColor(R.color.item_selected_background);
        assertEquals(selected, background(view.findViewById(R.id.button_settings)));
        view.findViewById(R.id.button_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, background(view.findViewById(R.id.button_about)));
        // The settings row falls back to the block background, so the mark moves to the About row
        // rather than being added to it.
        assertEquals(view.getResources().getColor(R.color.settings_block_bg), background(view.findViewById(R.id.button_settings)));
    }

    /**
     * Assumes the row's background is a ColorDrawable; any other drawable type throws
     * ClassCastException here.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }
}

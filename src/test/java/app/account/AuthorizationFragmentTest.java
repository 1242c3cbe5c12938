/*
 * Robolectric tests of the sign-in screen and the flows around it: field and password errors,
 * password recovery, the external provider buttons, and the device limit met at sign-in. The
 * public static helpers let other tests reach the same states: openFromSplash yields a screen for
 * signIn, and signedIn chains both and passes the free-trial screen. Two tests fill the account's
 * device slots by posting XML straight to the test backend with OkHttp before the UI signs in.
 * Replies arrive asynchronously, so steps wait with settleUntil on visible state rather than
 * idling once.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.stage;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.splash.SplashStage;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen, opened from the splash's Sign in and as the More tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** Consents, taps the splash's Sign in and returns the sign-in screen. */
    public static AuthorizationFragment openFromSplash(StartedApp app) throws InterruptedException {
        Main main = app.launch();
        // After launch the consent dialog comes first; accepting it lets the splash move on to its
        // Authorization stage.
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) == SplashStage.Authorization);
        StartedApp.tap(main.findViewById(R.id.splash_sign_in));
        return shown(main);
    }

    private static AuthorizationFragment shown(Main main) throws InterruptedException {
        // Waits for both the screen on top and its form binding, because callers use the form
        // fields right away.
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof AuthorizationFragment
                && ((AuthorizationFragment) main.routerFragment.getTopBaseFragment()).authorizationForm != null);
        return (AuthorizationFragment) main.routerFragment.getTopBaseFragment();
    }

    /** Fills the form and taps Sign in. */
    public static void signIn(AuthorizationFragment auth, String userName, String password) {
        auth.authorizationForm.userNameLayout.getEditText().setText(userName);
        auth.authorizationForm.passwordLayout.getEditText().setText(password);
        auth.authorizationForm.signInButton.performClick();
    }

    /** The app as the data set's user has it after signing in from the splash: at the start tab, past the free trial's days left. */
    public static Main signedIn(StartedApp app) throws InterruptedException {
        AuthorizationFragment auth = openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        signIn(auth, "anna.reader", "reading123");
        settleUntil(() -> stage(main) == SplashStage.Closed);
        // Once the splash closes, the free-trial screen appears; its yes button dismisses it, and
        // the helper waits until it is gone so callers start on the start tab.
        settleUntil(() -> main.getCurrentFragment() instanceof app.fragments.FreeTrialExpiredFragment && main.getCurrentFragment().getView() != null);
        main.getCurrentFragment().requireView().findViewById(R.id.btn_yes).performClick();
        settleUntil(() -> !(main.getCurrentFragment() instanceof app.fragments.FreeTrialExpiredFragment));
        return main;
    }

    @Test
    public void signInFromTheSplashChecksTheFieldsAndThePasswordThenClosesTheSplash() throws InterruptedException {
        AuthorizationFragment auth = openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        // A user name of one space counts as empty, and the error is asserted at once with no
        // wait, since it is set on the tap itself.
        signIn(auth, " ", "reading123");
        assertEquals(main.getString(R.string.error_empty_username), auth.authorizationForm.userNameLayout.getError());
        signIn(auth, "anna.reader", "wrong");
        // The wrong-password error depends on the backend's reply, so the test waits for it.
        settleUntil(() -> auth.authorizationForm.passwordLayout.getError() != null);
        assertEquals("Wrong user name or password", auth.authorizationForm.passwordLayout.getError().toString());

        // The account's address in mixed case also signs in, and the service then holds the logon
        // name "anna" rather than what was typed.
        signIn(auth, "Anna.Reader@mail.example", "reading123");
        settleUntil(() -> stage(main) == SplashStage.Closed);
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        assertTrue(service.isRegisteredUser());
        assertEquals("anna", service.logonName);
        assertTrue(main.routerFragment.getTopBaseFragment() != auth);
    }

    @Test
    public void passwordRecoverySendsInstructionsToAKnownUserByNameOrAddressOnly() throws InterruptedException {
        AuthorizationFragment auth = openFromSplash(app);
        auth.authorizationForm.forgotPassword.performClick();
        // Forgot password swaps in the recovery panel; submitting it empty shows the empty-name
        // error on its field.
        assertEquals(View.VISIBLE, auth.getBinding().authorizationRecovery.getRoot().getVisibility());
        auth.getBinding().authorizationRecovery.recoverySubmit.performClick();
        assertEquals(auth.getString(R.string.error_empty_username), auth.getBinding().authorizationRecovery.recoveryUserName.getError());

        auth.getBinding().authorizationRecovery.recoveryUserName.getEditText().setText("nobody");
        auth.getBinding().authorizationRecovery.recoverySubmit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> auth.getBinding().authorizationRecovery.recoveryUserName.getError() != null);
        // An unknown name is rejected on the field with the name echoed in the message.
        assertEquals("No account with the user name nobody", auth.getBinding().authorizationRecovery.recoveryUserName.getError().toString());

        auth.getBinding().authorizationRecovery.recoveryUserName.getEditText().setText("anna.reader");
        auth.getBinding().authorizationRecovery.recoverySubmit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(auth.getString(R.string.authorization_reset_password_sent), ShadowToast.getTextOfLatestToast());
        // After a sent reset, the recovery panel gives way to the sign-in form again.
        assertEquals(View.VISIBLE, auth.authorizationForm.getRoot().getVisibility());

        // Asked again, by the data set's second user's address.
        ShadowToast.reset();
        // The toast was reset above, so the wait below can only be satisfied by the new toast.
        auth.authorizationForm.forgotPassword.performClick();
        auth.getBinding().authorizationRecovery.recoveryUserName.getEditText().setText("tom.trial@mail.example");
        auth.getBinding().authorizationRecovery.recoverySubmit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(auth.getString(R.string.authorization_reset_password_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMoreTabsSignInOffersTheProvidersAndFacebookAnswersWithNoAccount() throws InterruptedException {
        Main main = app.startTab();
        // The More tab shows the sign-in screen in its router.
        main.routerFragment.switchTo(new AuthorizationFragment());
        AuthorizationFragment auth = shown(main);
        ViewGroup providers = auth.getBinding().authorizationProviders;
        // Two provider buttons are expected; the first answers with a toast that its sign-in is
        // unavailable.
        assertEquals(2, providers.getChildCount());
        providers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Facebook sign-in is not available in this build", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkedProvidersButtonRemovesTheLinkAndClosesTheScreen() throws InterruptedException {
        Main main = app.startTab();
        LinkedProviders links = new LinkedProviders();
        // Linking provider ft to the daily service before the screen opens makes its button remove
        // the link; the finally block unlinks it for the next tests even if an assertion fails.
        links.linkProvider("ft", "daily");
        try {
            main.routerFragment.switchTo(new AuthorizationFragment());
            AuthorizationFragment auth = shown(main);
            // The second provider is the Financial Times.
            auth.getBinding().authorizationProviders.getChildAt(1).performClick();
            // Waits until the link is gone, then checks that the screen has left the top of the
            // router.
            settleUntil(() -> !links.isLinked("ft"));
            assertFalse(links.isLinked("ft"));
            assertTrue(main.routerFragment.getTopBaseFragment() != auth);
        } finally {
            links.unlinkProvider("ft");
        }
    }

    /** Registers one more device of the data set's user with its ticket key, as another device does; returns the answer's status and text. */
    private String registerAnotherDevice(String clientNumber, String clientName) throws IOException {
        // The body names the service, the user's ticket key and the client number, and gives the
        // device a client name that later shows up in the device lists.
        Request request = new Request.Builder().url(app.backend.url() + "xml/register-by-key").post(RequestBody.create(
                "<request><service-name>daily</service-name><authentication><ticket-key>tk-anna-0001</ticket-key><client-number>"
                        + clientNumber + "</client-number></authentication><client-name>" + clientName + "</client-name></request>",
                MediaType.get("text/xml"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The status code goes first so callers can test for the "200 " or "201 " prefix and
            // still see the reply text.
            return response.code() + " " + response.body().string();
        }
    }

    /** Message text of a dialog. */
    private static String messageOf(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * With the user's three other devices registered, signs in from the splash, checks the
     * device-limit dialog and its list of the devices, picks the second one (Tablet 2) and returns
     * the removal's confirmation.
     */
    private AlertDialog removalOfTheSecondDeviceAtTheLimit(Main main, AuthorizationFragment auth) throws InterruptedException {
        signIn(auth, "anna.reader", "reading123");
        // Waits specifically for a dialog whose positive button reads Manage devices, since
        // another dialog may be the latest one first.
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null
                && main.getString(R.string.manage_devices).equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()));
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.error_response_201), messageOf(limit));
        // Manage devices opens a list dialog of the account's devices.
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The account's devices, each with when it was last active.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The list holds the three devices registered by the test; position 1 is Tablet 2.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Tablet 2, last active "));
        // Clicks position 1 (id 1), which opens the removal confirmation naming Tablet 2.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.remove_device_confirm, "Tablet 2"), messageOf(confirm));
        return confirm;
    }

    @Test
    public void atTheDeviceLimitTheDialogRemovesAnotherDeviceAndTheSignInGoesThrough() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Client numbers 101 to 103 with names Tablet 1 to Tablet 3; each must be accepted
            // with status 200 for the account to reach its limit.
            assertTrue(registerAnotherDevice("10" + i, "Tablet " + i).startsWith("200 "));
        }
        AuthorizationFragment auth = openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        removalOfTheSecondDeviceAtTheLimit(main, auth).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        settleUntil(() -> stage(main) == SplashStage.Closed);
        assertTrue(AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser());
        // The account now holds Tablet 1, Tablet 3 and this device.
        String held = registerAnotherDevice("104", "Tablet 4");
        assertTrue(held, held.startsWith("201 ") && held.contains("Tablet 1") && !held.contains("Tablet 2") && held.contains("Tablet 3")
                && held.contains("client-name=\"My Phone\""));
    }

    @Test
    public void aDeviceThatIsGoneWhenItsRemovalIsConfirmedLeavesTheUserSignedOut() throws Exception {
        String second = null;
        for (int i = 1; i <= 3; i++) {
            String answer = registerAnotherDevice("10" + i, "Tablet " + i);
            // Keeps the activation number from Tablet 2's reply; (?s) lets the dots cross line
            // breaks and $1 is the element's content, while the other replies leave the value as
            // it was.
            second = i == 2 ? answer.replaceAll("(?s).*<activation-number>(.*)</activation-number>.*", "$1") : second;
        }
        AuthorizationFragment auth = openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        AlertDialog confirm = removalOfTheSecondDeviceAtTheLimit(main, auth);
        // Tablet 2 signs out before the removal is confirmed.
        Request signOut = new Request.Builder().url(app.backend.url() + "xml/unregister").header("X-Activation-Number", second)
                .post(RequestBody.create("<request></request>", MediaType.get("text/xml"))).build();
        try (Response response = new OkHttpClient().newCall(signOut).execute()) {
            assertEquals(200, response.code());
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for a new dialog, other than the confirmation, that is showing.
        settleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.error_user_authorization), messageOf((AlertDialog) ShadowDialog.getLatestDialog()));
        // The sign-in does not go through: the splash stays at Authorization and the service
        // remains unregistered.
        assertEquals(SplashStage.Authorization, stage(main));
        assertFalse(AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser());
    }
}

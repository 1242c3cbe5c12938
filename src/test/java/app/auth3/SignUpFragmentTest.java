/*
 * Covers sign-up from the splash and from the sign-in screen. shown waits for a given router's top
 * fragment to be a SignUpFragment with a view, and submit fills the form's email and password and
 * clicks submit. The first test creates an account from the splash, signs out from More and signs
 * in again, a wrong password being refused first. The second submits a taken address and a
 * too-short password, expects the server's reasons on the form, then submits valid data, which
 * closes the form and signs in.
 */
package app.auth3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.stage;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.registration.view.CreateAccountView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.account.AuthorizationFragment;
import app.account.AuthorizationFragmentTest;
import app.dialogs.OverlayDialog;
import app.di.AppComponent3;
import app.fragments.MoreFragment;
import app.splash.SplashStage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-up: the splash's Create an account and the sign-in screen's Sign up open the form, which creates the account with Auth0 and signs
 * in; a refused sign-up shows the server's reason on the form.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * The router is a parameter because the form opens in the main router from the splash but in
     * dialogRouterFragment from the sign-in screen.
     */
    private static SignUpFragment shown(RouterFragment router) throws InterruptedException {
        settleUntil(() -> router.getTopBaseFragment() instanceof SignUpFragment && router.getTopBaseFragment().getView() != null);
        return (SignUpFragment) router.getTopBaseFragment();
    }

    private static void submit(SignUpFragment signUp, String email, String password) {
        // The fragment's root view is the CreateAccountView itself.
        CreateAccountView form = (CreateAccountView) signUp.requireView();
        form.emailInput.setText(email);
        form.passwordInput.setText(password);
        form.submitButton.performClick();
    }

    @Test
    public void createAnAccountFromTheSplashSignsTheNewAccountIn() throws InterruptedException {
        Main main = app.launch();
        // The consent dialog is accepted first; only then does the splash reach the Authorization
        // stage that shows Create an account.
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) == SplashStage.Authorization);
        main.findViewById(R.id.splash_sign_up).performClick();
        // The address is submitted with surrounding spaces, and logonName is later expected
        // without them.
        submit(shown(main.routerFragment), " new.reader@mail.example ", "fresh-news");
        settleUntil(() -> stage(main) == SplashStage.Closed);

        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        assertTrue(service.isRegisteredUser());
        assertEquals("new.reader@mail.example", service.logonName);
        assertFalse(main.routerFragment.getTopBaseFragment() instanceof SignUpFragment);

        // Signed out (the More tab's header), the account signs in again with its address and password; a wrong one is refused.
        main.findViewById(R.id.tab_more).performClick();
        settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof MoreFragment && main.routerFragment.getTopBaseFragment().getView() != null);
        MoreFragment more = (MoreFragment) main.routerFragment.getTopBaseFragment();
        TextView button = more.requireView().findViewById(R.id.sign_in_button);
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation's positive button signs out, which shows when the header button reads
        // "Sign in" again.
        settleUntil(() -> "Sign in".contentEquals(button.getText()));
        button.performClick();
        // authorizationForm is null until the sign-in screen has built its form, so the wait
        // covers both the fragment and its form.
        settleUntil(() -> more.childRouterFragment.getTopBaseFragment() instanceof AuthorizationFragment
                && ((AuthorizationFragment) more.childRouterFragment.getTopBaseFragment()).authorizationForm != null);
        AuthorizationFragment auth = (AuthorizationFragment) more.childRouterFragment.getTopBaseFragment();
        // "fresh-newz" differs from the password in its last letter, so the server refuses it and
        // the error appears on the password field.
        AuthorizationFragmentTest.signIn(auth, "new.reader@mail.example", "fresh-newz");
        settleUntil(() -> auth.authorizationForm.passwordLayout.getError() != null);
        assertEquals("Wrong user name or password", auth.authorizationForm.passwordLayout.getError().toString());
        AuthorizationFragmentTest.signIn(auth, "new.reader@mail.example", "fresh-news");
        settleUntil(() -> AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser());
        assertEquals("new.reader@mail.example", AppComponent3.getInstance().getServiceManager().getCurrentService().logonName);
    }

    @Test
    public void theSignInScreensSignUpShowsTheServersReasonForATakenAddressOrAShortPasswordThenSignsTheNewAccountIn() throws InterruptedException {
        AuthorizationFragment auth = AuthorizationFragmentTest.openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        auth.authorizationForm.signUpButton.performClick();
        SignUpFragment signUp = shown(main.dialogRouterFragment);
        // The overlay that covered the router while the form opened is gone.
        assertTrue(main.dialogRouterFragment.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof OverlayDialog));
        CreateAccountView form = (CreateAccountView) signUp.requireView();

        // This address already has an account on the server, so the server's "The user already
        // exists" shows on the form.
        submit(signUp, "tom.trial@mail.example", "another-pass");
        settleUntil(() -> form.errorView.getVisibility() == View.VISIBLE);
        assertEquals("The user already exists", form.errorView.getText().toString());
        // "abc" has 3 characters, below the 6 the server requires.
        submit(signUp, "new.reader@mail.example", "abc");
        settleUntil(() -> form.errorView.getText().toString().contains("6 characters"));
        assertEquals("The password must have at least 6 characters", form.errorView.getText().toString());
        assertTrue(signUp.isAdded());
        // After both refusals the form stays open and the current service is still not a
        // registered user.
        assertFalse(AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser());

        submit(signUp, "new.reader@mail.example", "fresh-news");
        // A successful sign-up both signs the user in and removes the form, so the wait requires
        // both.
        settleUntil(() -> AppComponent3.getInstance().getServiceManager().getCurrentService().isRegisteredUser() && !signUp.isAdded());
        assertEquals("new.reader@mail.example", AppComponent3.getInstance().getServiceManager().getCurrentService().logonName);
        assertFalse(signUp.isAdded());
    }
}

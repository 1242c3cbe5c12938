/*
 * Checks that re-selecting the current account brings up the login screen only when the auto_login
 * preference is true. It first re-selects with the preference absent, then with it set, and
 * removes it in a finally block so the flag does not stay set for later tests.
 */
package login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.account.AuthorizationFragmentTest;
import app.core.ServiceManager;
import app.di.AppComponent3;
import auth.LoginFragment;
import config.DataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auto sign-in: a switch to a signed-in account runs the account's headless sign-in when the settings ask for it. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginHandlerTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void aSwitchToASignedInAccountRunsItsSignInOnlyWhenTheSettingsAskForIt() throws InterruptedException {
        Main main = AuthorizationFragmentTest.signedIn(app);
        ServiceManager services = AppComponent3.getInstance().getServiceManager();
        DataSource settings = AppComponent3.getInstance().getSettings();
        String account = services.getCurrentService().getName();
        services.selectService(account, false);
        // Runs any navigation the selection posted, so the check below sees its result rather than
        // an unchanged screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.routerFragment.getTopBaseFragment() instanceof LoginFragment);

        // commit writes synchronously, so the selection on the next lines already reads the flag.
        settings.preferences.edit().putBoolean("auto_login", true).commit();
        try {
            services.selectService(account, false);
            // The sign-in reaches the login fragment asynchronously, so the test polls for it
            // instead of idling once.
            settleUntil(() -> main.routerFragment.getTopBaseFragment() instanceof LoginFragment);
            assertTrue(main.routerFragment.getTopBaseFragment() instanceof LoginFragment);
        } finally {
            settings.preferences.edit().remove("auto_login").commit();
        }
    }
}

/*
 * Starts from the sign-in screen opened from the splash, taps the second provider button and
 * checks that the app opens the server's authorization page as an ACTION_VIEW intent carrying
 * provider ft and the app's return address. It fetches that page without following redirects to
 * read the Location header, checks that the address resolves to ExternalAuthReturnActivity, then
 * starts that activity and expects the generic error toast.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.account.AuthorizationFragment;
import app.account.AuthorizationFragmentTest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Financial Times sign-in: the server's page in a Custom Tab, and back to the app through its return address. */
@RunWith(RobolectricTestRunner.class)
public class FinancialTimesAuthProviderTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void thePageInTheCustomTabComesBackToTheAppWhichShowsTheProvidersAnswer() throws Exception {
        AuthorizationFragment auth = AuthorizationFragmentTest.openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        // The second provider button: Financial Times.
        auth.getBinding().authorizationProviders.getChildAt(1).performClick();
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes it.
        settleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        Uri page = tab.getData();
        assertEquals("ft", page.getQueryParameter("provider"));
        assertEquals("pressreader://externalauth", page.getQueryParameter("returnUrl"));

        // The browser follows the page to the app's return address.
        String back;
        // Redirects are not followed, so the Location header shows where a browser would go next.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page.toString()).build()).execute()) {
            back = response.header("Location");
        }
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse(back));
        // Resolving through the package manager checks that the manifest routes the return address
        // to ExternalAuthReturnActivity.
        ResolveInfo handler = main.getPackageManager().resolveActivity(deepLink, 0);
        assertEquals(ExternalAuthReturnActivity.class.getName(), handler.activityInfo.name);
        Robolectric.buildActivity(ExternalAuthReturnActivity.class, deepLink).setup();
        settleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("An unexpected error occurred", ShadowToast.getTextOfLatestToast());
        // The return address carries the same key as the authorization page, which ties the return
        // to the request that started it.
        assertTrue(back.contains("key=" + page.getQueryParameter("key")));
    }
}

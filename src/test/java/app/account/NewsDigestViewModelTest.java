/*
 * Signs in, builds the opt-in view model directly on the app's service cache and asks it to turn
 * the news digest on. It then waits for the model's flag and reads the account back from the
 * backend to check both subscriptions. Setting promoEnabled first matches the seeded user, so the
 * request has to carry the untouched promotions value along with the new digest value.
 */
package app.account;

import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import app.core.ServiceCache;
import app.di.AppComponent3;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news digest and promotions opt-in of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class NewsDigestViewModelTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void turningAnOptionOnSendsItsNewValueAndKeepsTheOther() throws InterruptedException {
        AuthorizationFragmentTest.signedIn(app);
        // The view model takes the concrete ServiceCache, so the component's service manager is
        // cast to it.
        NewsDigestViewModel model = new NewsDigestViewModel((ServiceCache) AppComponent3.getInstance().getServiceManager(),
                AppComponent3.getInstance().analyticsTracker);
        // As the data set's user has them: no digest, promotions on.
        model.promoEnabled = true;
        model.requestDigest(NewsDigestViewModel.Option.NEWS, true);
        settleUntil(() -> model.newsEnabled);
        assertTrue(model.newsEnabled);

        Service service = model.service;
        AtomicReference<JsonObject> account = new AtomicReference<>();
        // The blocking read runs on its own thread while settleUntil polls until that thread has
        // ended; the AtomicReference carries the parsed account back to the test thread.
        Thread read = new Thread(() -> account.set(new RequestBuilder(service, "v1/accounts/current").get().blockingGet().getAsJsonObject()));
        read.start();
        settleUntil(() -> !read.isAlive());
        assertTrue(account.get().get("newsDigestSubscribed").getAsBoolean());
        // Both are true: the digest value was just sent, and promotions kept the value that was
        // true before the call.
        assertTrue(account.get().get("offersSubscribed").getAsBoolean());
    }
}

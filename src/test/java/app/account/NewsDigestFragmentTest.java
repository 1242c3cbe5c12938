package app.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import app.dispatch.AccountDetailsFragment;
import app.dispatch.AccountDetailsFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news digest and promotions opt-in, opened from the account screen's Email preferences. */
@RunWith(RobolectricTestRunner.class)
public class NewsDigestFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    private static JsonObject account(Service service) throws InterruptedException {
        AtomicReference<JsonObject> account = new AtomicReference<>();
        Thread read = new Thread(() -> account.set(new RequestBuilder(service, "v1/accounts/current").get().blockingGet().getAsJsonObject()));
        read.start();
        settleUntil(() -> !read.isAlive());
        return account.get();
    }

    @Test
    public void theSwitchesShowAndStoreTheChoicesAndARefusedChangeGoesBack() throws InterruptedException {
        AccountDetailsFragment details = AccountDetailsFragmentTest.open(app);
        settleUntil(() -> details.rootView.findViewById(R.id.email_consent_header).hasOnClickListeners());
        details.rootView.findViewById(R.id.email_consent_header).performClick();
        settleUntil(() -> details.getRouterFragment().getTopBaseFragment() instanceof NewsDigestFragment
                && details.getRouterFragment().getTopBaseFragment().getView() != null);
        NewsDigestFragment digest = (NewsDigestFragment) details.getRouterFragment().getTopBaseFragment();
        // As the data set's user has them: no digest, promotions on.
        assertFalse(digest.newsSwitch.isChecked());
        assertTrue(digest.promoSwitch.isChecked());

        digest.newsSwitch.setChecked(true);
        settleUntil(() -> digest.getViewModel().newsEnabled);
        JsonObject stored = account(digest.getViewModel().service);
        assertTrue(stored.get("newsDigestSubscribed").getAsBoolean());
        assertTrue(stored.get("offersSubscribed").getAsBoolean());

        // With the server gone, turning promotions off fails and the switch goes back on.
        app.backend.stop();
        digest.promoSwitch.setChecked(false);
        settleUntil(digest.promoSwitch::isChecked);
        assertTrue(digest.promoSwitch.isChecked());
        assertTrue(digest.getViewModel().promoEnabled);
    }
}

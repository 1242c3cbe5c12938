package app.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import androidx.appcompat.widget.SwitchCompat;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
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

    /** Taps the account screen's Email preferences: the opt-in opens over it. */
    private static NewsDigestFragment openDigest(AccountDetailsFragment details) throws InterruptedException {
        settleUntil(() -> details.rootView.findViewById(R.id.email_consent_header).hasOnClickListeners());
        StartedApp.tap(details.rootView.findViewById(R.id.email_consent_header));
        settleUntil(() -> details.getRouterFragment().getTopBaseFragment() instanceof NewsDigestFragment
                && details.getRouterFragment().getTopBaseFragment().getView() != null);
        return (NewsDigestFragment) details.getRouterFragment().getTopBaseFragment();
    }

    /**
     * The switches show and store the choices, which the account screen shows after Back and the opt-in opened again
     * shows too; a refused change goes back.
     */
    @Test
    public void theSwitchesShowAndStoreTheChoicesAndARefusedChangeGoesBack() throws InterruptedException {
        AccountDetailsFragment details = AccountDetailsFragmentTest.openFromMore(app);
        NewsDigestFragment digest = openDigest(details);
        // As the data set's user has them: no digest, promotions on.
        assertFalse(digest.newsSwitch.isChecked());
        assertTrue(digest.promoSwitch.isChecked());

        StartedApp.tap(digest.newsSwitch);
        settleUntil(() -> digest.getViewModel().newsEnabled);
        StartedApp.tap(digest.promoSwitch);
        settleUntil(() -> !digest.getViewModel().promoEnabled);
        JsonObject stored = account(digest.getViewModel().service);
        assertTrue(stored.get("newsDigestSubscribed").getAsBoolean());
        assertFalse(stored.get("offersSubscribed").getAsBoolean());

        details.requireActivity().onBackPressed();
        SwitchCompat news = ((SettingsCheckBoxView) details.rootView.findViewById(R.id.news_digest_switch)).getCheckBox();
        SwitchCompat promotions = ((SettingsCheckBoxView) details.rootView.findViewById(R.id.offers_and_promotions_switch)).getCheckBox();
        settleUntil(() -> news.isChecked() && !promotions.isChecked());
        assertTrue(news.isChecked());
        assertFalse(promotions.isChecked());
        NewsDigestFragment again = openDigest(details);
        assertTrue(again.newsSwitch.isChecked());
        assertFalse(again.promoSwitch.isChecked());

        // With the server gone, turning promotions on fails and the switch goes back off.
        app.backend.stop();
        StartedApp.tap(again.promoSwitch);
        settleUntil(() -> !again.promoSwitch.isChecked());
        assertFalse(again.promoSwitch.isChecked());
        assertFalse(again.getViewModel().promoEnabled);
    }
}

package app.fragments;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.text.SimpleDateFormat;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AuthorizationFragment;
import app.account.AuthorizationFragmentTest;
import app.core.SubscriptionState;
import app.di.AppComponent3;
import app.home.HomeFragment;
import app.payment.BundlesPaymentOptionsFragment;
import app.payment.BundlesPaymentOptionsFragmentTest;
import app.splash.SplashStage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The free-trial screen the start's trial check shows (the shipped configuration turns trials on). */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialExpiredFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();


    @Test
    public void aUserSignedInAtTheSplashSeesTheTrialsDaysLeftAndContinueGoesOn() throws Exception {
        Main main = app.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) == SplashStage.Authorization);
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
        main.findViewById(R.id.splash_skip).performClick();
        settleUntil(() -> main.getCurrentFragment() instanceof FreeTrialExpiredFragment);

        FreeTrialExpiredFragment trial = (FreeTrialExpiredFragment) main.getCurrentFragment();
        assertFalse(trial.isTrialExpired());
        // The data set's trial runs to 2030-12-31.
        SubscriptionState state = new SubscriptionState();
        long daysLeft = state.daysUntil(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2030-12-31"));
        assertEquals(main.getString(R.string.free_trial_complimentary_access_title, daysLeft),
                ((TextView) trial.getView().findViewById(R.id.free_trial_title)).getText().toString());
        Button next = trial.getView().findViewById(R.id.btn_yes);
        assertEquals(main.getString(R.string.onboarding_continue), next.getText().toString());
        next.performClick();
        settleUntil(() -> !(main.getCurrentFragment() instanceof FreeTrialExpiredFragment));
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
    }

    /** The offers' names and prices, in the list's order. */
    private static List<String> namesAndPrices(RecyclerView list) {
        List<String> offers = new ArrayList<>();
        for (String offer : BundlesPaymentOptionsFragmentTest.offers(list)) {
            offers.add(offer.substring(offer.indexOf(" | ") + 3));
        }
        return offers;
    }

    /** The data set's second user's trial ended on 2024-01-31: signed in by address, the expired screen, whose Subscribe opens the subscription offers. */
    @Test
    public void aUserWhoseTrialEndedSeesTheExpiredScreenWithItsOffer() throws Exception {
        AuthorizationFragment auth = AuthorizationFragmentTest.openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        AuthorizationFragmentTest.signIn(auth, "tom.trial@mail.example", "trial456");
        settleUntil(() -> main.getCurrentFragment() instanceof FreeTrialExpiredFragment && main.getCurrentFragment().getView() != null);

        FreeTrialExpiredFragment trial = (FreeTrialExpiredFragment) main.getCurrentFragment();
        assertTrue(trial.isTrialExpired());
        assertEquals(main.getString(R.string.free_trial_expired_title),
                ((TextView) trial.getView().findViewById(R.id.free_trial_title)).getText().toString());
        assertEquals(main.getString(R.string.pressreader_7day_trial_2018_list_subscribe),
                ((Button) trial.getView().findViewById(R.id.btn_yes)).getText().toString());
        assertEquals(View.VISIBLE, trial.getView().findViewById(R.id.btn_no).getVisibility());
        // Its offer: Subscribe opens the subscription offers in its place, every bundle on offer with its price.
        trial.getView().findViewById(R.id.btn_yes).performClick();
        settleUntil(() -> main.getCurrentFragment() instanceof BundlesPaymentOptionsFragment
                && ((BundlesPaymentOptionsFragment) main.getCurrentFragment()).recyclerView != null
                && BundlesPaymentOptionsFragmentTest.offers(((BundlesPaymentOptionsFragment) main.getCurrentFragment()).recyclerView).size() == 4);
        assertFalse(main.routerFragment.getChildFragments().contains(trial));
        // The news bundle that the trial held is on offer again.
        assertEquals(Arrays.asList("Green Gardens, your pick | $2.99", "The Morning Ledger monthly | $7.99", "Magazines | $5.49", "News bundle | $12.99"),
                namesAndPrices(((BundlesPaymentOptionsFragment) main.getCurrentFragment()).recyclerView));
    }

    /** Signed in from the splash by taps on a first start: the expired screen stays until its Cancel, then the start tab with its bar. */
    @Test
    public void theExpiredScreenReachedByTapsStaysUntilItsCancelThenTheStartTabWithItsBarShows() throws Exception {
        // A new device's catalogue is empty, which has the start's check ask for the choice.
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspapers", null, null);
        AuthorizationFragment auth = AuthorizationFragmentTest.openFromSplash(app);
        Main main = (Main) auth.requireActivity();
        auth.authorizationForm.userNameLayout.getEditText().setText("tom.trial");
        auth.authorizationForm.passwordLayout.getEditText().setText("trial456");
        StartedApp.tap(auth.authorizationForm.signInButton);
        settleUntil(() -> main.getCurrentFragment() instanceof FreeTrialExpiredFragment && main.getCurrentFragment().getView() != null);
        // Nothing comes over it or in its place while the user reads it.
        int[] ticks = {0};
        settleUntil(() -> main.hasDialogs() || !(main.getCurrentFragment() instanceof FreeTrialExpiredFragment) || ++ticks[0] > 20);
        assertTrue(!main.hasDialogs() && main.getCurrentFragment() instanceof FreeTrialExpiredFragment);
        StartedApp.tap(main.getCurrentFragment().requireView().findViewById(R.id.btn_no));
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void aDeviceWithoutATrialGetsNoTrialScreen() throws Exception {
        Main main = app.startTab();
        // The check's answer comes back within a second or two.
        int[] ticks = {0};
        settleUntil(() -> main.getCurrentFragment() instanceof FreeTrialExpiredFragment || ++ticks[0] > 20);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
    }
}

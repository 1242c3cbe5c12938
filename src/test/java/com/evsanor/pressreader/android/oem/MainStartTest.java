/*
 * Walks Main, the manifest's launcher activity, through its splash stages on a new device. After
 * launch has answered the storage question, the stages are GDPR consent, then the Authorization
 * choice, then Closed. stage reads the SplashViewModel's current stage, and settleUntil waits on
 * it because stages change after background work. Other tests cover the bottom bar's four tabs, a
 * required sign-in whose cancel finishes Main, and a cancelled consent. The StartedApp rule clears
 * GdprAccepted and is_splash_passed after each test, which keeps each launch a new device.
 */
package com.evsanor.pressreader.android.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static com.evsanor.pressreader.android.oem.StartedApp.stage;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;
import app.fragments.MyLibraryFragment;
import app.home.HomeFragment;
import app.publications.hub.PublicationsHubFragment;
import app.splash.SplashStage;
import config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher activity, started from the manifest as Android starts it, on a new device. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Rule
    public final StartedApp app = new StartedApp();

    private Main launch() throws InterruptedException {
        return app.launch();
    }

    @Test
    public void consentThenTheSplashChoiceLeadToTheStartTab() throws InterruptedException {
        Main main = launch();
        assertEquals(SplashStage.GDPR, stage(main));
        // The storage question's Yes keeps the downloads in the app's own storage.
        assertEquals("files", AppComponent3.getInstance().getSettings().selectedDir.getParentFile().getName());
        // After launch, the latest dialog is the consent dialog; its OK must store GdprAccepted
        // and move the stage past GDPR.
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) != SplashStage.GDPR);
        assertTrue(AppComponent3.getInstance().getSettings().preferences.getBoolean("GdprAccepted", false));

        // The splash not yet passed offers sign-in; going on without it closes the splash.
        assertEquals(SplashStage.Authorization, stage(main));
        // A single idle of the looper is all this step gets before Closed is read; no background
        // wait is used here.
        main.findViewById(R.id.splash_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashStage.Closed, stage(main));
        HomeFragment home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        // The start tab's first row is an article of the backend's home feed.
        settleUntil(() -> home.adapter.getItem(0) != null);
        // settleUntil ends silently after 30 s, so this assertion is what fails if the feed never
        // fills.
        assertNotNull(home.adapter.getItem(0));
    }

    @Test
    public void theBottomBarOpensEachStartTab() throws InterruptedException {
        Main main = app.startTab();
        // The two arrays pair by index. The local store and favorites tabs both open a
        // PublicationsHubFragment, so only the class is compared, not which list it shows.
        int[] tabs = {R.id.tab_my_library, R.id.tab_local_store, R.id.tab_favorites, R.id.tab_newsfeed};
        Class<?>[] screens = {MyLibraryFragment.class, PublicationsHubFragment.class, PublicationsHubFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], main.routerFragment.getTopBaseFragment().getClass());
        }
    }

    @Test
    public void aRequiredSignInIsAskedForAndItsCancelLeavesTheApp() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        // Set before launch and reset in finally, because the config object is shared with the
        // tests that follow in the process.
        config.account.signInRequired = true;
        try {
            Main main = launch();
            // The sign-in dialog is awaited because it comes after the storage question that
            // launch has already answered.
            settleUntil(() -> main.startupDialog != null);
            // The negative button is the cancel; pressing it must leave Main finishing.
            main.startupDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.isFinishing());
        } finally {
            config.account.signInRequired = false;
        }
    }

    @Test
    public void cancellingConsentLeavesTheApp() throws InterruptedException {
        Main main = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        // cancel is what Back on a dialog does, not a button. GdprAccepted must stay unset, so
        // false is the default read back.
        consent.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertFalse(AppComponent3.getInstance().getSettings().preferences.getBoolean("GdprAccepted", false));
    }
}

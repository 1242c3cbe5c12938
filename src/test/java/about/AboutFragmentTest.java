/*
 * Robolectric test of the About screen opened from the More tab. It sets the configured privacy
 * and terms URLs, checks the version label, and checks that a legal row starts a viewing activity
 * only when its URL is set. It then taps the version until the settings screen shows its debug
 * section. The @After hook resets the shared links and the debug preference so the next test
 * starts from the same state.
 */
package about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.fragments.MoreFragmentTest;
import config.AppConfig;
import settings.SettingsFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The About screen of the More tab: the version, the legal links, and the version's way to the debug settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * This links object belongs to the app-wide component, so values set here outlive the test
     * unless putBack clears them.
     */
    private final AppConfig.Links links = AppComponent3.getInstance().getConfig().links;

    @After
    public void putBack() {
        links.privacyUrl = "";
        links.termsUrl = "";
        // commit() writes synchronously, so the debug access unlocked by the version taps is
        // already gone when the next test starts.
        AppComponent3.getInstance().getSettings().preferences.edit().remove("debug_available").commit();
    }

    @Test
    public void aboutShowsTheVersionOpensTheLegalLinksAndUnlocksTheDebugSettings() throws InterruptedException {
        links.privacyUrl = "https://legal.example/privacy";
        // An empty terms URL gives the Legal row the case in which nothing should open.
        links.termsUrl = "";
        AboutFragment about = (AboutFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_about);

        assertEquals("Version 1.0", about.getBinding().tvVersion.getText().toString());
        Application application = RuntimeEnvironment.getApplication();
        about.getBinding().llButtonPrivacyPolicy.performClick();
        // Runs the main looper's pending work so the click's activity start is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals("https://legal.example/privacy", opened.getDataString());
        // A link the configuration doesn't name opens nothing.
        about.getBinding().llButtonLegal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());

        // The test relies on seven taps on the version being enough to unlock the debug settings.
        for (int i = 0; i < 7; i++) {
            about.getBinding().tvVersion.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The taps move the router to the settings screen, and its debug section must now be
        // visible.
        SettingsFragment settings = (SettingsFragment) about.getRouterFragment().getTopBaseFragment();
        assertTrue(settings.getBinding().sectionDebug.container.isShown());
    }
}

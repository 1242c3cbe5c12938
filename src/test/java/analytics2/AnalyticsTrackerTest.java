/*
 * Robolectric test of the analytics fan-out: opening the library tab must log its screen event,
 * and the shared tracker list must hold each tracker the shipped configuration turns on. A Timber
 * tree collects every log line as "tag: message" while the test runs. It is uprooted afterwards so
 * it stops collecting for later tests.
 */
package analytics2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import analytics.AnalyticsEventListener;
import app.analytics.CompassTracker;
import app.analytics.FirebaseAnalyticsTracker;
import app.di.AppComponent3;
import timber.log.Timber;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics fan-out: what a screen reports reaches each tracker that the configuration turns on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    @Rule public final StartedApp app = new StartedApp();

    private final List<String> logged = new ArrayList<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            logged.add(tag + ": " + message);
        }
    };

    @After
    public void uproot() {
        Timber.uproot(tree);
    }

    @Test
    public void theLibraryScreenReachesEveryConfiguredTracker() throws InterruptedException {
        Main main = app.startTab();
        // The tree is planted after startTab, so only lines from the tab switch onward are
        // collected.
        Timber.plant(tree);
        main.findViewById(R.id.tab_my_library).performClick();
        // Runs the pending main-thread work so the screen event is logged before the assertion
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // The collected log is the failure message, so a missing event shows everything that was
        // logged instead.
        assertTrue(logged.toString(), logged.contains("Analytics: screen_PR_Downloaded"));
        List<Class<?>> kinds = new ArrayList<>();
        // Collects the runtime class of each registered tracker; the check uses contains, so
        // further trackers may be present without failing it.
        for (AnalyticsEvents tracker : AppComponent3.getInstance().analyticsTracker.trackers) {
            kinds.add(tracker.getClass());
        }
        assertTrue(kinds.toString(), kinds.contains(AnalyticsTracker2.class) && kinds.contains(FirebaseAnalyticsTracker.class)
                && kinds.contains(CompassTracker.class) && kinds.contains(AnalyticsEventListener.class));
        // The shipped configuration leaves Google Analytics off.
        assertFalse(kinds.contains(app.analytics.AnalyticsTracker.class));
    }
}

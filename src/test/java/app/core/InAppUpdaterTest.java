package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.google.android.play.core.install.InstallState;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's update of the app, asked for by the launcher activity (the stand-in store has none). */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdaterTest {
    @Rule
    public final StartedApp app = new StartedApp();

    private static View shown(Main main, int text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void theStartAsksTheStoreWhichHasNoUpdateAndADownloadedOneOffersARestart() throws Exception {
        Main main = app.startTab();
        InAppUpdater updater = main.inAppUpdater;
        // No update: the user is not asked, and the time of asking is not recorded.
        assertFalse(updater.settings.preferences.contains("update_version_last_time_ask"));
        assertEquals(0, updater.installStatus);

        // The store reports install states to the updater: a failure, then a finished download.
        updater.a(new InstallState(5, 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(main, R.string.update_failed));
        updater.a(new InstallState(11, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(main, R.string.update_downloaded));
        assertNotNull(((TextView) shown(main, R.string.restart)).getText());
    }
}

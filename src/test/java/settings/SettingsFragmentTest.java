/*
 * Opens the settings screen from the More tab and checks that each row's tap or picker choice
 * lands where the app reads it: the DataSource preferences, WorkManager's unique sync work, the
 * ServiceCache and the static ApiRequest.serverMode. Each test gets the fragment through
 * openSettings, taps binding rows, and answers any picker with choose. Effects that finish later
 * (cancelling work, registering the device again) are awaited with settleUntil. putBack runs after
 * every test and clears the keys these tests touch, so no choice carries into the next test.
 */
package settings;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.api.ApiRequest;
import app.core.NetworkUtils;
import app.core.ServiceCache;
import app.di.AppComponent3;
import app.dispatch6.MySubscriptionsFragmentTest;
import app.fragments.MoreFragmentTest;
import app.publications.hub.PublicationsHubFragment;
import config.DataSource;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, opened from the More tab: each choice is stored where the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    private final DataSource settings = AppComponent3.getInstance().getSettings();

    @After
    public void putBack() {
        // commit writes the removals synchronously, so settings.refresh below reloads from
        // preferences that no longer hold them.
        settings.preferences.edit().remove("user_start_activity").remove("data_access_wifi").remove("auto_delivery")
                .remove("postpone_sleep").remove("dark_theme").remove("debug_available").remove("debug_mode")
                .remove("debug_mode.server_mode").commit();
        // The server mode is also kept in this static field, which removing the preference key
        // leaves untouched, so it is reset by hand.
        ApiRequest.serverMode = "Productive";
        settings.refresh();
    }

    private SettingsFragment openSettings() throws InterruptedException {
        return (SettingsFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_settings);
    }

    /**
     * Reads the state of the first work under the unique name "sync_work"; get() blocks on the
     * future, and any failure, including an empty list, becomes an AssertionError, so this can be
     * called from the settleUntil lambda without a checked exception.
     */
    private static WorkInfo.State state(WorkManager work) {
        try {
            return work.getWorkInfosForUniqueWork("sync_work").get().get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the row at position in the most recent dialog's list, then idles the main looper so
     * the click's handling and the dialog's closing run before the caller asserts.
     */
    private static void choose(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGeneralSettingsAreStoredWhereTheAppReadsThem() throws Exception {
        SettingsFragment fragment = openSettings();
        // Start screen: the second of My Library, Catalog, Favorites.
        fragment.getBinding().sectionGeneral.itemStartScreen.performClick();
        // Position 1 is the second row, Catalog, which is stored as "LocalStore" and makes the
        // start screen the publications hub.
        choose(1);
        assertEquals("LocalStore", settings.getStartActivity());
        // The pick closes the picker, and the row shows it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MySubscriptionsFragmentTest.texts(fragment.getBinding().sectionGeneral.itemStartScreen).contains(fragment.getString(R.string.start_catalog)));
        assertTrue(AppComponent3.getInstance().getNavigationController().openStartScreen(null, null) instanceof PublicationsHubFragment);
        // Wi-Fi only: on the mobile network (Robolectric's), downloads wait.
        fragment.getBinding().sectionGeneral.itemDataAccess.performClick();
        assertTrue(settings.isWifiOnly());
        // Robolectric reports a mobile connection, so once Wi-Fi only is on, the connection counts
        // as limited.
        assertTrue(NetworkUtils.isLimitedConnectivity());
        // Automatic delivery is the library's periodic sync.
        fragment.getBinding().sectionGeneral.itemDelivery.performClick();
        assertTrue(settings.isSyncEnabled());
        WorkManager work = WorkManager.getInstance(AppComponent3.getInstance().context);
        // Turning delivery on enqueues the unique work at once, so it is checked without waiting.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("sync_work").get().get(0).getState());
        fragment.getBinding().sectionGeneral.itemDelivery.performClick();
        // The second tap turns delivery off again, and the cancellation only shows after a while,
        // so the test polls the state until it reads CANCELLED.
        settleUntil(() -> state(work) == WorkInfo.State.CANCELLED);
        assertEquals(WorkInfo.State.CANCELLED, state(work));
    }

    @Test
    public void theReadingSettingsAreStoredWhereTheReaderReadsThem() throws InterruptedException {
        SettingsFragment fragment = openSettings();
        fragment.getBinding().sectionReading.itemSleep.performClick();
        choose(2);
        assertEquals(DataSource.POSTPONE_SLEEP_VALUES[2], settings.postponeSleep);
        fragment.getBinding().sectionReading.itemTheme.performClick();
        choose(2);
        assertTrue(settings.isDarkMode(AppComponent3.getInstance().context));
    }

    @Test
    public void theVersionUnlocksTheDebugSectionWhoseServerModeRegistersTheDeviceAgain() throws InterruptedException {
        SettingsFragment fragment = openSettings();
        View debug = fragment.getBinding().sectionDebug.container;
        // Six taps on the version row leave the debug section hidden; only the seventh shows it.
        for (int i = 0; i < 6; i++) {
            fragment.getBinding().sectionInfo.itemVersion.performClick();
        }
        assertFalse(debug.isShown());
        fragment.getBinding().sectionInfo.itemVersion.performClick();
        assertTrue(debug.isShown());
        // Debug mode on, then the second server mode: each time the device's service is registered again.
        ServiceCache services = AppComponent3.getInstance().getServiceCache();
        // Kept before debug mode is turned on, so the wait below can tell when registration
        // replaces the fallback service with a new object, compared by identity.
        Service first = services.getFallbackService();
        fragment.getBinding().sectionDebug.itemDebugMode.performClick();
        settleUntil(() -> services.getFallbackService() != null && services.getFallbackService() != first);
        assertTrue(settings.isDebugEnabled());
        Service second = services.getFallbackService();
        assertNotSame(first, second);
        fragment.getBinding().sectionDebug.itemServiceName.performClick();
        // Position 1 is the second server mode, "Staging", stored in the settings and in
        // ApiRequest.serverMode, and the device is registered again under it.
        choose(1);
        settleUntil(() -> services.getFallbackService() != null && services.getFallbackService() != second);
        assertEquals("Staging", settings.getServerMode());
        assertEquals("Staging", ApiRequest.serverMode);
        assertNotSame(second, services.getFallbackService());
    }
}

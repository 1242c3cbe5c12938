package hotspot;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;

import io.reactivex.disposables.Disposable;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.core.NetworkUtils;
import app.di.AppComponent3;
import app.publications.hub.PublicationsHubFragment;
import zones.HotspotStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The hot zone (sponsored Wi-Fi access) the device is in, as the server tells it from the access point's address. */
@RunWith(RobolectricTestRunner.class)
public class HotspotManagerTest {
    @Rule
    public final StartedApp app = new StartedApp();
    private HotspotManager manager;

    @Before
    public void hotZonesOn() {
        AppComponent3.getInstance().getConfig().hotspot.enabled = true;
        manager = AppComponent3.getInstance().hotspotManager();
        // The graph outlives the test: the device is new to hot zones again.
        manager.currentStatus = new HotspotStatus();
        manager.previousStatus = new HotspotStatus();
        manager.lastScanTime = 0;
        manager.prefs.edit().clear().commit();
    }

    @After
    public void hotZonesOff() {
        AppComponent3.getInstance().getConfig().hotspot.enabled = false;
    }

    /** The access point the device is on, as the app's Wi-Fi service (of the context the graph was built with) reports it. */
    private static void connectTo(String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) NetworkUtils.appContext.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void atAHotZonesAccessPointTheAppIsInItAndTheStoreOffersItsTitles() throws Exception {
        connectTo("02:1a:2b:3c:4d:5e");
        Main main = app.startTab();
        main.findViewById(R.id.tab_local_store).performClick();
        PublicationsHubFragment hub = (PublicationsHubFragment) main.getCurrentFragment();
        Disposable following = manager.subscribeStatus(status -> { });
        try {
            // The status is asked for a quarter of a second after the screen starts following it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            settleUntil(() -> manager.currentStatus.active);

            assertEquals("Harbour Cafe", manager.currentStatus.name);
            assertEquals("hrbr", manager.currentStatus.cid);
            // The answer holds for the server's call interval (300 s).
            assertEquals(300_000, manager.maxAgeMillis);
            // The analytics read the same status; the store's hot-spot section is on.
            assertSame(manager.currentStatus, AppComponent3.getInstance().hotspotStatus.currentStatus);
            assertTrue(hub.viewModel.isFeatureEnabled());
        } finally {
            following.dispose();
        }
    }

    @Test
    public void withNoScreenFollowingItAHotZoneIsNotifiedAndAnotherNetworkIsNoZone() throws Exception {
        connectTo("02:1a:2b:3c:4d:5e");
        app.startTab();
        manager.refreshStatus();
        NotificationManager notifications = (NotificationManager) manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        settleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("Harbour Cafe gives you free reading",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());

        connectTo("02:00:00:00:00:01");
        manager.refreshStatus();
        settleUntil(() -> !manager.currentStatus.active);
        assertFalse(manager.currentStatus.active);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void locationIsAskedForBeforeTheHotZoneChecksThatNeedIt() throws Exception {
        Main main = app.startTab();
        boolean[] ran = {false};
        manager.startLocationUpdates(main, () -> ran[0] = true);
        assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(ran[0]);

        // Granted: the order screen starts the updates again, and the waiting check runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        manager.startLocationUpdates(main, null);
        assertTrue(ran[0]);
    }
}

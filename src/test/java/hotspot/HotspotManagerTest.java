package hotspot;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.core.NetworkUtils;
import app.fragments.MoreFragmentTest;
import app.di.AppComponent3;
import app.publications.PublicationsHubTest;
import app.publications.hub.PublicationsHubFragment;
import settings.SettingsFragment;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;
import com.evsanor.pressreader.android.publications.view.FeaturedPublicationsHeaderView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;
import zones.HotspotStatus;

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
    public void newToHotZones() {
        manager = AppComponent3.getInstance().hotspotManager();
        // The graph outlives the test: the device is new to hot zones again.
        manager.currentStatus = new HotspotStatus();
        manager.previousStatus = new HotspotStatus();
        manager.lastScanTime = 0;
        manager.prefs.edit().clear().commit();
    }

    /** The access point the device is on, as the app's Wi-Fi service (of the context the graph was built with) reports it. */
    private static void connectTo(String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) NetworkUtils.appContext.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * At the zone's access point the Store tab follows the zone: its hot-spot section names the zone
     * and shows the zone's title, whose tap opens it, and its header opens the zone's list; on
     * another network the section is gone.
     */
    @Test
    public void atAHotZonesAccessPointTheStoreShowsTheZonesTitleAndLeavingItEndsThat() throws Exception {
        connectTo("02:1a:2b:3c:4d:5e");
        Main main = app.startTab();
        PublicationsHubFragment hub = PublicationsHubTest.openStore(main);
        RecyclerView sections = hub.getSectionsRecyclerView();
        settleUntil(() -> zoneRow(sections) != null && cell(zoneRow(sections), "Harbour Times") != null);

        assertEquals("Harbour Cafe", manager.currentStatus.name);
        // The answer holds for the server's call interval (300 s); the analytics read the same status.
        assertEquals(300_000, manager.maxAgeMillis);
        assertSame(manager.currentStatus, AppComponent3.getInstance().hotspotStatus.currentStatus);
        // The screen follows the zone, so no notification covers it.
        NotificationManager notifications = (NotificationManager) manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        View header = sections.getChildAt(sections.indexOfChild(zoneRow(sections)) - 1);
        assertEquals(List.of(main.getString(R.string.featured_by), "Harbour Cafe"), texts(header, new ArrayList<>()));
        List<String> zoneTitles = new ArrayList<>();
        for (int i = 0; i < zoneRow(sections).getChildCount(); i++) {
            zoneTitles.add(((ThumbnailView) zoneRow(sections).getChildAt(i)).titleView.getText().toString());
        }
        assertEquals(List.of("Harbour Times"), zoneTitles);

        cell(zoneRow(sections), "Harbour Times").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hrbr", main.dialogRouterFragment.getTopBaseFragment().getArgs().getString("new_order_cid"));
        main.dialogRouterFragment.popFragment(main.dialogRouterFragment.getTopBaseFragment());
        shadowOf(Looper.getMainLooper()).idle();
        // The header's tap opens the zone's list: its title alone, not the whole catalogue.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Harbour Times"), PublicationsHubTest.listed(main));
        assertEquals("Harbour Cafe", PublicationsHubTest.toolbar(main));
        main.routerFragment.getTopBaseFragment().requireView().findViewById(R.id.publications_list_toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The device joins another network: the store's section goes.
        connectTo("02:00:00:00:00:01");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The status is asked for again a quarter of a second after the network changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settleUntil(() -> zoneRow(sections) == null);
        assertFalse(manager.currentStatus.active);
        assertNull(zoneRow(sections));
    }

    /** The row of the store's hot-spot section: the list after the section's header, or null. */
    private static RecyclerView zoneRow(RecyclerView sections) {
        for (int i = 0; i + 1 < sections.getChildCount(); i++) {
            if (sections.getChildAt(i) instanceof FeaturedPublicationsHeaderView) {
                return (RecyclerView) sections.getChildAt(i + 1);
            }
        }
        return null;
    }

    /** The title cell in the row, or null. */
    private static ThumbnailView cell(RecyclerView row, String title) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((ThumbnailView) row.getChildAt(i)).titleView.getText().toString().equals(title)) {
                return (ThumbnailView) row.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts shown under the view, in order. */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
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
        // One status fetch at a time: the next waits for the one that notified to end.
        settleUntil(() -> !manager.fetchInProgress);
        manager.refreshStatus();
        settleUntil(() -> !manager.currentStatus.active);
        assertFalse(manager.currentStatus.active);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** At the zone's access point the settings' hot-zone switch tells the server: off, no zone; on, the zone's message; off again ends it. */
    @Test
    public void theSettingsHotZoneSwitchTurnsTheZoneOffAndOn() throws Exception {
        connectTo("02:1a:2b:3c:4d:5e");
        SettingsFragment settings = (SettingsFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_settings);
        SettingsItemView hotZone = settings.getBinding().sectionHotspot.itemHotSpot;
        NotificationManager notifications = (NotificationManager) manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(hotZone.isShown());
        manager.lastScanTime = 0;

        hotZone.performClick();
        settleUntil(() -> manager.lastScanTime != 0);
        assertFalse(manager.currentStatus.active);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        hotZone.performClick();
        settleUntil(() -> manager.currentStatus.active && !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("Harbour Cafe", manager.currentStatus.name);
        assertEquals("Harbour Cafe gives you free reading",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());

        hotZone.performClick();
        settleUntil(() -> !manager.currentStatus.active);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** The hot-zone switch shows the state last set: off stays off when Settings opens again, and its next tap turns the zone on. */
    @Test
    public void theHotZoneSwitchShowsTheStateLastSetWhenSettingsOpenAgain() throws Exception {
        connectTo("02:1a:2b:3c:4d:5e");
        SettingsFragment settings = (SettingsFragment) MoreFragmentTest.openFromMoreTab(app, R.id.button_settings);
        assertTrue(((SwitchCompat) settings.getBinding().sectionHotspot.itemHotSpot.getChildAt(1)).isChecked());
        manager.lastScanTime = 0;
        settings.getBinding().sectionHotspot.itemHotSpot.performClick();
        settleUntil(() -> manager.lastScanTime != 0);

        // Back to the More tab, and its Settings again.
        Main main = (Main) settings.requireActivity();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.button_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment again = (SettingsFragment) ((app.fragments.MoreFragment) main.routerFragment.getTopBaseFragment()).childRouterFragment.getTopBaseFragment();
        assertTrue(again != settings);
        SettingsItemView hotZone = again.getBinding().sectionHotspot.itemHotSpot;
        assertFalse(((SwitchCompat) hotZone.getChildAt(1)).isChecked());
        hotZone.performClick();
        settleUntil(() -> manager.currentStatus.active);
        assertEquals("Harbour Cafe", manager.currentStatus.name);
        assertTrue(((SwitchCompat) hotZone.getChildAt(1)).isChecked());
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

/*
 * Exercises AppSettings against the shared component graph: the config's subscription flags that
 * it reads, the preferences that it writes through DataSource, and its parsing of typed key-value
 * commands.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.di.AppComponent3;
import config.AppConfig;
import config.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings facade's rules: subscription states, the feature level, start tabs and typed commands. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsStoreTest {
    /**
     * Each field comes from the graph singleton; putBack restores the subscription flags and the
     * preference keys these tests change, so each test starts from unset values.
     */
    private final AppComponent3 graph = AppComponent3.getInstance();
    private final AppSettings store = graph.getAppSettings();
    private final DataSource settings = graph.getSettings();
    private final AppConfig.Subscription subscription = graph.getConfig().subscription;

    @After
    public void putBack() {
        subscription.active = false;
        subscription.lapsed = false;
        settings.preferences.edit().remove("feature_level").remove("size_index").remove("user_start_activity")
                .remove("debug_number").remove("debug_ratio").remove("debug_flag").remove("debug_name").commit();
    }

    @Test
    public void anActiveSubscriptionIsSubscribedAndNoneIsNot() {
        subscription.active = true;
        assertTrue(store.isSubscribed());
        assertFalse(store.hasNoSubscription());
        subscription.active = false;
        // Lapsed is neither subscribed nor without a subscription; hasNoSubscription holds only
        // when both flags are off.
        subscription.lapsed = true;
        assertFalse(store.isSubscribed());
        assertFalse(store.hasNoSubscription());
        subscription.lapsed = false;
        assertFalse(store.isSubscribed());
        assertTrue(store.hasNoSubscription());
    }

    @Test
    public void theFeatureLevelIsReadBackApartFromTheTextSize() {
        store.setFeatureLevel(3);
        assertEquals(3, store.getFeatureLevel());
        // Setting the feature level leaves the size index at 0, whose label is Smallest.
        assertEquals(0, settings.getSizeIndex());
        assertEquals("Smallest", store.getSizeLabel());
    }

    @Test
    public void aStartTabOutsideTheListIsMyLibrary() {
        // Index 1 maps to LocalStore and reads back as 1, while an index outside the list falls
        // back to MyLibrary.
        store.setStartActivity(1);
        assertEquals("LocalStore", settings.getStartActivity());
        assertEquals(1, store.getStartIndex());
        store.setStartActivity(7);
        assertEquals("MyLibrary", settings.getStartActivity());
    }

    @Test
    public void aTypedCommandStoresASettingOfTheTypeItsValueParsesAs() {
        // 42 is stored as a long, 4.5 as a float, TRUE as a boolean and abc as a string; spaces
        // around the equals sign are dropped from the key.
        store.runCommand("debug_number = 42");
        store.runCommand("debug_ratio=4.5");
        store.runCommand("debug_flag=TRUE");
        store.runCommand("debug_name=abc");
        SharedPreferences prefs = settings.preferences;
        assertEquals(42L, prefs.getLong("debug_number", 0));
        assertEquals(4.5f, prefs.getFloat("debug_ratio", 0), 0);
        assertTrue(prefs.getBoolean("debug_flag", false));
        assertEquals("abc", prefs.getString("debug_name", null));
        // An unknown or empty command changes nothing.
        int before = prefs.getAll().size();
        store.runCommand("no-such-command");
        store.runCommand("");
        // A command with no key is ignored, like one with no equals sign.
        store.runCommand("=value");
        assertEquals(before, prefs.getAll().size());
    }
}

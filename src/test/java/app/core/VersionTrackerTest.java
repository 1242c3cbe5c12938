/*
 * Checks that a new VersionTracker leaves a stored entry whose part before the bar matches the
 * running version, 1.0 in these asserts, and replaces an entry whose version part does not.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.di.AppComponent3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionTrackerTest {

    @Test
    public void recordsTheInstalledVersionOnlyWhenItChanged() {
        AppComponent3.initialize(RuntimeEnvironment.getApplication());
        SharedPreferences preferences = AppComponent3.getInstance().getSettings().preferences;
        // The value is a version and a second field joined by a bar.
        preferences.edit().putString("current_version_installed_time", "1.0|42").commit();
        new VersionTracker();
        assertEquals("1.0|42", preferences.getString("current_version_installed_time", null));

        preferences.edit().putString("current_version_installed_time", "0.9|42").commit();
        new VersionTracker();
        // Only the prefix is asserted; the part after the bar is not pinned.
        assertTrue(preferences.getString("current_version_installed_time", null).startsWith("1.0|"));
        preferences.edit().remove("current_version_installed_time").commit();
    }
}

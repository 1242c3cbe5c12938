/*
 * Checks the connectivity helpers under Robolectric's default network, which these asserts expect
 * to be connected but not on Wi-Fi, and the parsing of MAC address strings into numbers.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.di.AppComponent3;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void wifiOnlySettingMakesAMobileConnectionLimited() {
        // The component graph is initialized first because the limited-connectivity check reads
        // the Wi-Fi-only preference through its settings.
        AppComponent3.initialize(RuntimeEnvironment.getApplication());
        assertTrue(NetworkUtils.isNetworkConnected());
        assertFalse(NetworkUtils.isOnWifi());
        assertFalse(NetworkUtils.isLimitedConnectivity());

        AppComponent3.getInstance().getSettings().preferences.edit().putBoolean("data_access_wifi", true).commit();
        assertTrue(NetworkUtils.isLimitedConnectivity());
        // The key is removed so the Wi-Fi-only setting does not stay behind for other tests.
        AppComponent3.getInstance().getSettings().preferences.edit().remove("data_access_wifi").commit();
    }

    @Test
    public void macAddressesArePaddedAndReadAsHex() {
        // Each group is padded to two hex digits before the groups are joined, so a:b:c:d:e:f
        // reads as 0a0b0c0d0e0f; a group that is not hex, or an empty string, yields null.
        assertEquals(new BigInteger("0a0b0c0d0e0f", 16), NetworkUtils.parseMacAddress("a:b:c:d:e:f"));
        assertEquals(new BigInteger("a1b2c3d4e5f6", 16), NetworkUtils.parseMacAddress("a1:b2:c3:d4:e5:f6"));
        assertNull(NetworkUtils.parseMacAddress("zz:b:c:d:e:f"));
        assertNull(NetworkUtils.parseMacAddress(""));
    }
}

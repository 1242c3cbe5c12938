/*
 * Checks how SubscriptionState picks the subscription country, and how it decides expiry from its
 * state value, a cancellation with grace days, and dated issues.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.callbacks.TimedLabel;
import app.di.AppComponent3;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionStateTest {

    @Test
    public void subscriptionCountryPrefersTheStoredSetting() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent3.initialize(context);
        SubscriptionState state = new SubscriptionState();
        // With no stored setting, the default country is returned.
        state.defaultCountry = "ca";
        assertEquals("ca", state.getSubscriptionCountry());

        AppComponent3.getInstance().getSettings().preferences.edit().putString("subscription_country", "mx").commit();
        assertEquals("mx", state.getSubscriptionCountry());
        // Removed so the stored country does not reach other tests.
        AppComponent3.getInstance().getSettings().preferences.edit().remove("subscription_country").commit();
    }

    @Test
    public void expiryFollowsCancellationGraceAndSelectedIssues() {
        SubscriptionState state = new SubscriptionState();
        // With state 1 and nothing else set, the subscription is not expired.
        state.subscriptionState = 1;
        assertFalse(state.isExpired());

        state.isCancelled = true;
        // A cancelled subscription that expires in an hour counts as expired with zero grace days,
        // but not with three.
        state.expiryDate = new Date(System.currentTimeMillis() + 3_600_000L);
        state.graceDays = 0;
        assertTrue(state.isExpired());
        state.graceDays = 3;
        assertFalse(state.isExpired());

        TimedLabel future = new TimedLabel("bundle", true);
        future.timestamp = System.currentTimeMillis() + 60_000L;
        // An issue with a future timestamp keeps the subscription open and purchasable; once that
        // timestamp is in the past, the subscription is expired.
        state.issues = Arrays.asList(future, new TimedLabel("other", false));
        assertFalse(state.isExpired());
        assertTrue(state.canPurchase());
        future.timestamp = System.currentTimeMillis() - 60_000L;
        assertTrue(state.isExpired());

        // Five hours ahead counts as one day.
        assertEquals(1L, state.daysUntil(new Date(System.currentTimeMillis() + 5 * 3_600_000L)));
    }
}

/*
 * Builds a ServiceCache over the app database's services table and checks how it reads rows,
 * per-service preferences and user info, which service it picks as most recent, fallback and
 * current, and how removing a service updates the table, its key set and the event bus.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppComponent3;
import bus.RxBus;
import cache.SubscriptionCache;
import com.evsanor.pressreader.android.core.Service;
import config.DatabaseHelper;
import events.ServiceRecord;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceCacheTest {

    /**
     * Writes one services row; the account number is derived as 40 plus the id, so id 3 gives 43,
     * which the test asserts later.
     */
    private static void insert(SQLiteDatabase db, long id, String name, int activationType, String userInfo) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("activation_type", activationType);
        values.put("account_number", 40 + id);
        values.put("user_info", userInfo);
        db.insert("services", null, values);
    }

    @Test
    public void loadsTheServicesTableAndSelectsTheConfiguredService() {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent3.initialize(context);
        DatabaseHelper helper = AppComponent3.getInstance().databaseHelper;
        SQLiteDatabase db = helper.getDatabase();
        // The table is emptied first so the cache sees exactly the two rows inserted below, which
        // makes the id sum 3 + 7 = 10.
        db.delete("services", null, null);
        insert(db, 3, "daily", 1, "{\"displayName\":\"Ann\"}");
        insert(db, 7, "weekly", 0, null);
        // The offline flag is stored under weekly_offline in the separate services preferences
        // file, and it is what makes the weekly service offline.
        context.getSharedPreferences("services", Context.MODE_PRIVATE).edit().putBoolean("weekly_offline", true).commit();

        ServiceCache cache = new ServiceCache(context, helper, helper, AppComponent3.getInstance().getConfig(), new SubscriptionCache());
        Service daily = cache.getService("daily");
        Service weekly = cache.findById(7L);
        assertTrue(daily.isRegisteredUser() && daily.isAvailable);
        assertEquals("Ann", daily.userInfo.displayName);
        assertEquals(43L, daily.accountNumber);
        assertTrue(weekly.isDeviceAccount() && weekly.isOffline() && !weekly.isAvailable);
        assertEquals(weekly, cache.getMostRecent());
        assertEquals(daily, cache.getFallbackService());
        assertEquals(daily, cache.getCurrentService());
        assertTrue(cache.servicesKey.contains("daily") && cache.servicesKey.contains("weekly"));
        assertEquals(10L, ServiceCache.idSummer.sumIds(cache.getAllServices()));

        // Subscribed before the removal so the ServiceRecord that removeService posts is recorded.
        TestSubscriber<ServiceRecord> removed = RxBus.instance.listen(ServiceRecord.class).test();
        cache.removeService("weekly", true);
        assertNull(cache.getService("weekly"));
        assertFalse(cache.servicesKey.contains("weekly"));
        // The removal here also deletes the database row, leaving only the daily one.
        assertEquals(1L, DatabaseUtils.queryNumEntries(db, "services"));
        removed.assertValueCount(1);
        assertEquals(weekly, removed.values().get(0).service);
    }
}

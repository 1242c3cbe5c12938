package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The app's own SQLite database (services, library items and their statistics, reading positions,
 * recent orders, books, collection articles, offline actions), and the device data sent when a
 * service is registered: the device account's user name, password and client number are made once
 * and kept in the "device" preferences.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public final Context context;
    /** Name of the configured service (AppConfig.serviceName), the one shown unless several are. */
    public final String defaultServiceName;
    /** The configured service's name under the name the start checks compare with. */
    public final String serviceName;
    /** This app's version name. */
    public final String buildVersion;
    /** Settings.Secure.ANDROID_ID of this device. */
    public final String deviceId;
    public final String deviceUserName;
    public final String devicePassword;
    /** Empty: this build has no advertising-id source. */
    public final String advertisingId = "";
    /** Empty: this build has no vendor-id source. */
    public final String vendorId = "";
    private final int clientNumber;
    private int registrationAttempts;

    public DatabaseHelper(Context context) {
        super(context, AppConfig.Companion.getDatabaseName(), null, VERSION);
        this.context = context;
        defaultServiceName = ConfigurationLoader.load(context).serviceName;
        serviceName = defaultServiceName;
        try {
            buildVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences device = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        if (!device.contains("device_user_name")) {
            device.edit()
                    .putString("device_user_name", UUID.randomUUID().toString())
                    .putString("device_password", UUID.randomUUID().toString())
                    .putInt("client_number", 1 + new SecureRandom().nextInt(Integer.MAX_VALUE - 1))
                    .apply();
        }
        deviceUserName = device.getString("device_user_name", null);
        devicePassword = device.getString("device_password", null);
        clientNumber = device.getInt("client_number", 0);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE services (id INTEGER PRIMARY KEY, name TEXT, display_name TEXT,"
                + " client_name TEXT, url TEXT, application_url TEXT, user_name TEXT,"
                + " activation_number TEXT, activation_type INTEGER, activation_id TEXT,"
                + " online_view_url TEXT, logon_name TEXT, full_name TEXT, photo_url TEXT,"
                + " account_number INTEGER, user_info TEXT)");
        db.execSQL("CREATE TABLE newspapers (cid TEXT, service_id INTEGER, title TEXT, type TEXT, language TEXT,"
                + " schedule TEXT, issue_date INTEGER, rate INTEGER, sort_order INTEGER, featured_order INTEGER,"
                + " is_free INTEGER, issue_version INTEGER, parent_cid TEXT, category_id TEXT, country TEXT, is_favorite INTEGER)");
        db.execSQL("CREATE TABLE my_library_items (current_page_number INTEGER, prevent_cleanup INTEGER, status INTEGER)");
        db.execSQL("CREATE TABLE my_library_stats (issue_id TEXT, open_time TEXT, reported INTEGER)");
        db.execSQL("CREATE TABLE my_library_recent_orders (service_id INTEGER, CID TEXT, issue_date INTEGER,"
                + " width INTEGER, height INTEGER)");
        db.execSQL("CREATE TABLE newspaper_radio (service_id INTEGER, issue_id TEXT, current_article INTEGER,"
                + " current_section INTEGER, opened_articles TEXT)");
        db.execSQL("CREATE TABLE books (cid TEXT)");
        db.execSQL("CREATE TABLE articles (collection_id TEXT, article_json TEXT)");
        db.execSQL("CREATE TABLE offline_actions (service_id INTEGER, action_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /** The database, opened for writing on first use. */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** This device's number among the clients of one account. */
    public int getClientNumber() {
        return clientNumber;
    }

    /** Counts one more registration attempt and returns the count so far. */
    public int nextRegistrationAttempt() {
        return ++registrationAttempts;
    }

    /** A service was registered: the attempt count starts again from 0. */
    public void notifyServiceRegistered() {
        registrationAttempts = 0;
    }
}

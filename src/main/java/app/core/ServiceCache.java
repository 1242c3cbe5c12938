/*
 * Holds the app's services in memory, keyed by name, after loading them once from the services
 * table and merging per-service flags from the "services" shared preferences. Lookups, the
 * fallback and current service, and the visibility and offline filters all read only that map.
 * removeService keeps the map, servicesKey, preferences, database row, downloads and subscription
 * cache in step, then posts a ServiceRecord on the bus. servicesKey has to be rebuilt by
 * refreshKey after each change to the map.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppComponent3;
import bus.RxBus;
import cache.SubscriptionCache;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.view.model.UserInfo;
import config.AppConfig;
import config.DatabaseHelper;
import downloads.DownloadManager;
import events.ServiceRecord;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import logging.Logger2;
import sql.Queries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ServiceCache implements ServiceManager {
    public static final IdSummer idSummer = new IdSummer();
    /**
     * The last service removeService found and removed; null until then.
     */
    public Service lastRemoved;
    /**
     * Service names joined in map order, e.g. "Daily, Weekly" for two services; empty when the map
     * is.
     */
    public String servicesKey;
    public final Context context;
    public final DatabaseHelper generalInfo;
    public final AppConfig appConfiguration;
    public final SubscriptionCache subscriptionsCacheDataSource;
    public final HashMap<String, Service> servicesMap;
    /** Told of each service ServiceAuthManager registers; does nothing until a screen sets it. */
    public Listener listener = service -> { };
    /** Rides on the next registered service's ServiceAddedEvent, then is cleared. */
    public Object pendingCallback;

    public interface Listener {
        void onServiceAdded(Service service);
    }

    /**
     * db is read only here to fill the map; generalInfo supplies the default service name used for
     * availability and fallback.
     */
    public ServiceCache(Context context, DatabaseHelper db, DatabaseHelper generalInfo, AppConfig appConfiguration,
            SubscriptionCache subscriptionsCacheDataSource) {
        this.context = context;
        this.generalInfo = generalInfo;
        this.appConfiguration = appConfiguration;
        this.subscriptionsCacheDataSource = subscriptionsCacheDataSource;
        servicesMap = new HashMap<>();
        // try-with-resources closes the cursor even if a row throws; a null cursor leaves the map
        // empty but the key is still built.
        try (Cursor cursor = Queries.query(db.getDatabase(), "services", null, null, null, null)) {
            if (cursor != null) {
                int idIdx = cursor.getColumnIndex("id");
                int nameIdx = cursor.getColumnIndex("name");
                int displayNameIdx = cursor.getColumnIndex("display_name");
                int clientNameIdx = cursor.getColumnIndex("client_name");
                int urlIdx = cursor.getColumnIndex("url");
                int applicationUrlIdx = cursor.getColumnIndex("application_url");
                int userNameIdx = cursor.getColumnIndex("user_name");
                int activationNumberIdx = cursor.getColumnIndex("activation_number");
                int activationTypeIdx = cursor.getColumnIndex("activation_type");
                int activationIdIdx = cursor.getColumnIndex("activation_id");
                int onlineViewUrlIdx = cursor.getColumnIndex("online_view_url");
                int logonNameIdx = cursor.getColumnIndex("logon_name");
                int fullNameIdx = cursor.getColumnIndex("full_name");
                int photoUrlIdx = cursor.getColumnIndex("photo_url");
                int accountNumberIdx = cursor.getColumnIndex("account_number");
                int userInfoIdx = cursor.getColumnIndex("user_info");

                while (cursor.moveToNext()) {
                    Service service = new Service();
                    service.id = cursor.getLong(idIdx);
                    service.name = cursor.getString(nameIdx);
                    service.displayName = cursor.getString(displayNameIdx);
                    service.clientName = cursor.getString(clientNameIdx);
                    service.url = cursor.getString(urlIdx);
                    service.applicationUrl = cursor.getString(applicationUrlIdx);
                    service.userName = cursor.getString(userNameIdx);
                    service.activationNumber = cursor.getString(activationNumberIdx);
                    // Stored value 1 means RegisteredUser; 0 and every other value give
                    // DeviceAccount.
                    service.activationType = cursor.getInt(activationTypeIdx) == 1 ? Service.ActivationType.RegisteredUser
                            : Service.ActivationType.DeviceAccount;
                    service.activationId = cursor.getString(activationIdIdx);
                    service.onlineViewUrl = cursor.getString(onlineViewUrlIdx);
                    // Three keys per service, "<name>_url", "<name>_optout" and "<name>_offline",
                    // default to null, false and false; removeService clears the same keys.
                    service.setOverrideUrl(context.getSharedPreferences("services", Context.MODE_PRIVATE)
                            .getString(service.getName() + "_url", null));
                    service.setPrivacyPolicyOptOut(context.getSharedPreferences("services", Context.MODE_PRIVATE)
                            .getBoolean(service.getName() + "_optout", false));
                    service.setOffline(context.getSharedPreferences("services", Context.MODE_PRIVATE)
                            .getBoolean(service.getName() + "_offline", false));
                    service.logonName = cursor.getString(logonNameIdx);
                    service.fullName = cursor.getString(fullNameIdx);
                    service.userInfo = new UserInfo(cursor.getString(userInfoIdx));
                    service.photoUrl = cursor.getString(photoUrlIdx);

                    try {
                        // A failed read is logged and the account number becomes -1 instead of
                        // aborting the load.
                        service.accountNumber = cursor.getLong(accountNumberIdx);
                    } catch (Exception e) {
                        Logger2.logTag.debug(e);
                        service.accountNumber = -1L;
                    }
                    // Multi-paper mode makes every service available; otherwise only the one whose
                    // name equals defaultServiceName ignoring case, so a default of "Daily"
                    // matches "daily".
                    service.isAvailable = appConfiguration.features.isMultiPaper
                            || StringsKt.equals(generalInfo.defaultServiceName, service.getName(), true);

                    // A later row with the same name replaces the earlier one in the map.
                    servicesMap.put(service.getName(), service);
                }
            }
        }
        // Run after every row is in, so the key covers the whole loaded set.
        refreshKey();
    }

    /**
     * Linear scan by id; a null id or no match gives null.
     */
    public final Service findById(Long id) {
        if (id == null) {
            return null;
        }
        for (Service service : servicesMap.values()) {
            long serviceId = service.id;
            if (id.longValue() == serviceId) {
                return service;
            }
        }
        return null;
    }

    public final Service findOrDefault(String name) {
        Service service = getService(name);
        return service == null ? getFallbackService() : service;
    }

    /**
     * Keeps the candidate with the highest id, so ids 3, 7, 5 give 7; on equal ids the first seen
     * stays, and an empty map gives null.
     */
    public final Service getMostRecent() {
        Service latest = null;
        for (Service candidate : getAllServices()) {
            if (latest != null && latest.id >= candidate.id) {
                continue;
            }
            latest = candidate;
        }
        return latest;
    }

    /**
     * A fresh list of the services whose isVisible is set, in map order.
     */
    public final List<Service> getVisibleServices() {
        Iterable<Service> services = getAllServices();
        ArrayList<Service> list = new ArrayList<>();
        for (Service service : services) {
            if (service.isVisible) {
                list.add(service);
            }
        }
        return list;
    }

    /** The service's issues can be read offline: the service is kept for offline reading ("<name>_offline"). */
    public final boolean isAvailableOffline(Service service) {
        return service.isOffline();
    }

    /**
     * On the home screen, the last visible service in map order, or null if none is visible;
     * elsewhere, the fallback service.
     */
    public final Service getCurrentService() {
        return AppComponent3.getInstance().getSettings().isHomeActivity()
                ? CollectionsKt.lastOrNull(getVisibleServices()) : getFallbackService();
    }

    /**
     * An empty map gives null; multi-paper mode takes the last value in HashMap order, which is
     * unspecified, while single-paper mode looks up defaultServiceName by exact case and may get
     * null.
     */
    public final Service getFallbackService() {
        if (servicesMap.size() == 0) {
            return null;
        }
        Service service;
        if (appConfiguration.features.isMultiPaper) {
            Collection<Service> collection = servicesMap.values();
            service = CollectionsKt.last(collection);
        } else {
            service = getService(generalInfo.defaultServiceName);
        }
        return service;
    }

    /**
     * True as soon as one service is kept offline but not visible; false for an empty map.
     */
    public final boolean hasUnselectedOffline() {
        for (Service service : getAllServices()) {
            if (service.isOffline() && !service.isVisible) {
                return true;
            }
        }
        return false;
    }

    /**
     * Map removal, key rebuild and preference cleanup happen even for an unknown name; the
     * database, downloads, cache, lastRemoved and the bus event follow only when a service was
     * found.
     */
    public final void removeService(String name, boolean offline) {
        Service service = servicesMap.get(name);
        servicesMap.remove(name);
        refreshKey();

        // Clears the _url, _optout and _offline entries read at load.
        context.getSharedPreferences("services", Context.MODE_PRIVATE).edit()
                .remove(name + "_url")
                .remove(name + "_optout")
                .remove(name + "_offline")
                .apply();

        if (service != null) {
            // The row whose ROWID equals service.id is deleted; a delete failure is logged and the
            // remaining cleanup still runs.
            SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
            if (database != null) {
                try {
                    database.delete("services", "ROWID=?", new String[]{String.valueOf(service.id)});
                } catch (Exception e) {
                    Logger2.error(e);
                }
            }

            DownloadManager.instance.onServiceRemoved(service);
            subscriptionsCacheDataSource.evict(service);
            lastRemoved = service;
            // Posted last, once every store has dropped the service, carrying the caller's offline
            // flag.
            RxBus.instance.post(new ServiceRecord(service, offline));
        }
    }

    public final Service getService(String name) {
        return servicesMap.get(name);
    }

    /**
     * A copy, so callers can change the list without touching the map.
     */
    public final List<Service> getAllServices() {
        return new ArrayList<>(servicesMap.values());
    }

    public final void refreshKey() {
        // Limit -1 means no truncation; ServiceKeySelector supplies each name, giving e.g. "a, b,
        // c".
        servicesKey = CollectionsKt.joinToString(getAllServices(), ", ", "", "", -1, "...", ServiceKeySelector.INSTANCE);
    }

    public static final class IdSummer {
        /**
         * Adds ids as longs; an empty list gives 0 and the sum wraps on overflow.
         */
        public final long sumIds(List<Service> list) {
            long sum = 0L;
            for (Service service : list) {
                sum += service.id;
            }
            return sum;
        }
    }
}

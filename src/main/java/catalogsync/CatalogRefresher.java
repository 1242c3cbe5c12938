package catalogsync;

import android.os.SystemClock;

import com.evsanor.pressreader.android.core.Service;

import java.util.HashMap;
import java.util.Map;

import bus.RxBus;
import events.RefreshEvent;

/**
 * Asks the catalogue screens to load an account's catalogue again. Without force, an account is
 * refreshed at most once per MIN_INTERVAL_MS.
 */
public final class CatalogRefresher {
    public static final long MIN_INTERVAL_MS = 5 * 60 * 1000L;

    private static final Map<Long, Long> lastRefresh = new HashMap<>();

    private CatalogRefresher() {
    }

    /** Returns whether a refresh was asked for. */
    public static synchronized boolean refresh(Service service, boolean force) {
        if (service == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = lastRefresh.get(service.id);
        if (!force && last != null && now - last < MIN_INTERVAL_MS) {
            return false;
        }
        lastRefresh.put(service.id, now);
        RxBus.instance.post(new RefreshEvent());
        return true;
    }
}

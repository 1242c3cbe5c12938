package prefs;

import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Wake locks held while work started by an intent runs; each intent carries the id of its lock in
 * EXTRA_WAKE_LOCK_ID.
 */
public final class PreferenceManager {
    public static final String EXTRA_WAKE_LOCK_ID = "prefs.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> locks = new SparseArray<>();

    private PreferenceManager() {}

    /** Releases the wake lock held for the intent's work; false when the intent holds none. */
    public static boolean completeIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (locks) {
            PowerManager.WakeLock lock = locks.get(id);
            if (lock != null) {
                lock.release();
                locks.remove(id);
            }
            return true;
        }
    }
}

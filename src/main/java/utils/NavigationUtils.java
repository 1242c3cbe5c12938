package utils;

import android.os.SystemClock;

/** Guards the toolbar's up button against a second press while the first one is handled. */
public final class NavigationUtils {
    private static final long BLOCK_MILLIS = 500L;
    private static long lastNavigateUp;

    private NavigationUtils() {
    }

    /** True for an up press within half a second of the previous one; each call counts as a press. */
    public static boolean isNavigateUpBlocked() {
        long now = SystemClock.elapsedRealtime();
        boolean blocked = now - lastNavigateUp < BLOCK_MILLIS;
        lastNavigateUp = now;
        return blocked;
    }
}

package app.compat;

import android.os.Build;

/** Facts about the Android version the app runs on. */
public final class Platform {
    private Platform() {
    }

    /** Android 8 (O) and later limit starting services from the background. */
    public static boolean hasBackgroundLimits() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

package app.util;

import android.util.Log;

/** The crash reporter's log (Crashlytics' Logger): h is the shared one, under the tag FirebaseCrashlytics. */
public final class u0_2 {
    public static final u0_2 h = new u0_2("FirebaseCrashlytics");

    public final String tag;

    public u0_2(String tag) {
        this.tag = tag;
    }

    /** A debug line. */
    public void s(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /** A warning, with its cause when there is one. */
    public void o0(String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** The current time in milliseconds, as Compass stamps the start of a page. */
    public static long r() {
        return System.currentTimeMillis();
    }
}

package logs;

import timber.log.Timber;

/** The log of the analytics transport (tag TransportRuntime. plus the part that logs). */
public final class TransportLog {
    private static final String PREFIX = "TransportRuntime.";

    private TransportLog() {
    }

    public static void debug(String format, Object arg) {
        Timber.tag(PREFIX + "CctTransportBackend").d(format, arg);
    }

    public static void debugWithTag(String tag, String format, Object arg) {
        Timber.tag(PREFIX + tag).d(format, arg);
    }

    public static void error(String tag, String message, Throwable error) {
        Timber.tag(PREFIX + tag).e(error, message);
    }
}

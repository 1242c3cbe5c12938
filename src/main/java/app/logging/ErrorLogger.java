package app.logging;

import timber.log.Timber;

/** Logs errors (Timber; the error sink feeds crash reporting). */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Timber.e(error);
    }
}

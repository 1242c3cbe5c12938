package app.logging;

import logging.Logger2;

/** Logs errors: Logger2.error under the name the reader's navigators use. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Logger2.error(error);
    }
}

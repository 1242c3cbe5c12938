package logging;

import timber.log.Timber;

/**
 * The app's logger, passed on to Timber: throwables go to the error level, messages to debug
 * unless the call says info. A tag set through tag/setTag is Timber's one-shot tag, used by the
 * next call on that thread.
 */
public final class Logger2 {
    /** The shared holder of the tagged calls. */
    public static final LogTag logTag = new LogTag();

    /** The error sinks that feed crash reporting: the one sink is the app's error reporter. */
    public static final Sink[] sinks = {t -> app.di.AppComponent3.getInstance().errorReporter.report(t)};

    private Logger2() {}

    public static void error(Throwable t) {
        Timber.e(t);
    }

    /** A failure that was expected and gone past, such as a setting's value that isn't a number. */
    public static void log(Throwable t) {
        error(t);
    }

    // Hands the throwable to every sink, in order.
    public static void report(Throwable t) {
        for (Sink sink : sinks) {
            sink.report(t);
        }
    }

    public static void tag(String tag) {
        Timber.tag(tag);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    /** Receives reported throwables. */
    public interface Sink {
        void report(Throwable t);
    }

    /** The tagged calls. */
    public static final class LogTag {
        public void setTag(String tag) {
            Timber.tag(tag);
        }

        public void print(String message) {
            Timber.d(message);
        }

        public void print(String tag, String message) {
            Timber.tag(tag).d(message);
        }

        public void info(String message) {
            Timber.i(message);
        }

        public void warn(String message) {
            Timber.w(message);
        }

        public void error(Throwable t) {
            Timber.e(t);
        }

        public void errorFormat(Throwable t, String format, Object... args) {
            Timber.e(t, format, args);
        }

        public void debug(Throwable t) {
            Timber.d(t);
        }

        /** Tags the next call, as {@link #setTag}. */
        public void tag(String tag) {
            Timber.tag(tag);
        }

        public void d(String message) {
            Timber.d(message);
        }
    }
}

package app.dispatch3;

import android.util.Log;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import timber.log.Timber;

/** A Timber tree that writes log lines to the rotating log files once its file handler is opened. */
public final class FileLogger extends Timber.Tree {
    /** Opened in the background (logs/log%g under the data directory); null until then. */
    public volatile FileHandler fileHandler;

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        FileHandler handler = fileHandler;
        if (handler == null) {
            return;
        }
        Level level = priority >= Log.ERROR ? Level.SEVERE : priority == Log.WARN ? Level.WARNING : Level.INFO;
        LogRecord record = new LogRecord(level, tag == null ? message : tag + ": " + message);
        record.setThrown(t);
        handler.publish(record);
    }
}

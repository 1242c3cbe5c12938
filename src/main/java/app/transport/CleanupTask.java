package app.transport;

import android.database.sqlite.SQLiteDatabase;

/** Drops the stored analytics events older than the store keeps them; the count dropped. */
public final class CleanupTask {
    /** Events are kept seven days. */
    public static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public final SQLiteDatabase database;
    public final long nowMillis;

    public CleanupTask(SQLiteDatabase database, long nowMillis) {
        this.database = database;
        this.nowMillis = nowMillis;
    }

    public Object run() {
        return database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(nowMillis - MAX_AGE_MILLIS)});
    }
}

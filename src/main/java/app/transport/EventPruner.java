/*
 * Prunes events older than a cutoff timestamp: it first counts the doomed rows per transport_name
 * and hands each count row to a CallbackDispatcher, then deletes them.
 */
package app.transport;

import android.database.sqlite.SQLiteDatabase;

import app.reading.CallbackDispatcher;

public final class EventPruner implements EventDatabase.Function {
    public final EventDatabase database;
    public final long timestampMs;

    public EventPruner(EventDatabase eventDatabase, long timestampMs) {
        this.database = eventDatabase;
        this.timestampMs = timestampMs;
    }

    @Override
    public Object apply(Object obj) {
        EventDatabase eventDatabase = this.database;
        long j = this.timestampMs;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // One bound cutoff value is shared by the count query and the delete, so the rows that are
        // counted and the rows that are deleted use the same condition.
        String[] strArr = {String.valueOf(j)};
        EventDatabase.forEachRow(sQLiteDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr), new CallbackDispatcher(eventDatabase, 2));
        // Returns the number of deleted rows, boxed as an Integer.
        return sQLiteDatabase.delete("events", "timestamp_ms < ?", strArr);
    }
}

/*
 * Reads the first column of the cursor's next row and pairs it with the long given at construction
 * to form an EventId.
 */
package app.transport;

import android.database.Cursor;

import metrics.EventId;

public final class EventIdMapper implements EventDatabase.Function {
    public final long value;

    public EventIdMapper(long value) {
        this.value = value;
    }

    @Override
    public Object apply(Object obj) {
        long j = this.value;
        Cursor cursor = (Cursor) obj;
        // The result of moveToNext is not checked, so the cursor must hold at least one row before
        // getLong runs.
        cursor.moveToNext();
        long j2 = cursor.getLong(0);
        EventId.Builder builder = new EventId.Builder();
        builder.first = j2;
        builder.second = j;
        return new EventId(j2, j);
    }
}

package app.transport;

import android.database.Cursor;

/** Helpers of the analytics event store (its "events" table): a step over a database or cursor, and the cursor walk. */
public final class EventDatabase {

    /** One step over a SQLiteDatabase or a Cursor. */
    public interface Function {
        Object apply(Object value);
    }

    /** Runs the step on the cursor and closes it. */
    public static Object forEachRow(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The encoding of stored payloads that name none. */
    public static final encoding.Encoding ENCODING = encoding.Encoding.of("proto");
}

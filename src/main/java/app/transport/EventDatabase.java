package app.transport;

import android.database.Cursor;

/** The analytics event store (its "events" table), x_2 under its long name: a step over a database or cursor, and the cursor walk. */
public final class EventDatabase extends x_2 {

    /** One step over a SQLiteDatabase or a Cursor: the store's a_2. */
    public interface Function extends x_2.a_2<Object, Object> {
        Object apply(Object value);
    }

    /** Runs the step on the cursor and closes it. */
    public static Object forEachRow(Cursor cursor, x_2.a_2<? super Cursor, ?> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The encoding of stored payloads that name none. */
    public static final encoding.Encoding ENCODING = encoding.Encoding.of("proto");
}

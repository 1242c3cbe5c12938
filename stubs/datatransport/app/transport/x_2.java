// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package app.transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import n5.LogEventDropped;

/** SQLiteEventStore under its shrunk name. */
public class x_2 {

    /** The store's Function over a cursor or database. */
    public interface a_2<T, U> {
        U apply(T input);
    }

    /** One metadata entry of an event: name (a) and value (b). */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }

    /** The store's limits: c() is the load batch size. */
    public static final class Config {
        public int c() {
            return 0;
        }
    }

    public final Config d = new Config();

    /** The payload encoding of stored events. */
    public static final h5.b_2 f = new h5.b_2();

    /** tryWithCursor: runs the function on the cursor, then closes it. */
    public static <T> T A(Cursor cursor, a_2<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** loadEvents: the store holds none. */
    public List<r5.j_2> v(SQLiteDatabase database, k5.m_2 transportContext, int limit) {
        return new ArrayList<>();
    }

    /** recordFailure. */
    public void i(Iterable<?> events) {
    }

    /** recordLogEventDropped. */
    public void a(long count, LogEventDropped.Reason reason, String logSource) {
    }
}

package app.transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import k5.EventInternal;
import k5.m_2;
import r5.j_2;

/**
 * The analytics event store over SQLite (datatransport's SQLiteEventStore): tables
 * transport_contexts, events and event_metadata.
 */
public final class x_2 {

    /** One step over a cursor or database (the store's Function). */
    public interface a_2<T, U> {
        U apply(T input);
    }

    /** One metadata entry of an event: name and value. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }

    /** The store's limits. */
    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        /** Most events read in one batch. */
        public int c() {
            return loadBatchSize;
        }
    }

    public final Config d;

    public x_2(Config config) {
        this.d = config;
    }

    /** Runs the step on the cursor and closes the cursor afterwards (tryWithCursor). */
    public static <T> T A(Cursor cursor, a_2<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Reads at most limit events stored for the context, oldest row first (loadEvents). */
    public List<j_2> v(SQLiteDatabase database, m_2 transportContext, int limit) {
        ArrayList<j_2> events = new ArrayList<>();
        Long contextId = contextId(database, transportContext);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = database.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        A(cursor, c -> {
            while (c.moveToNext()) {
                EventInternal.Builder builder = new EventInternal.Builder();
                builder.transportName = c.getString(1);
                builder.eventMillis = c.getLong(2);
                builder.uptimeMillis = c.getLong(3);
                builder.encoding = c.isNull(4) ? "proto" : c.getString(4);
                byte[] payload = c.getBlob(5);
                builder.payload = payload == null ? new byte[0] : payload;
                builder.code = c.isNull(6) ? null : c.getInt(6);
                events.add(new r5.b_2(c.getLong(0), transportContext, builder.c()));
            }
            return null;
        });
        return events;
    }

    private static Long contextId(SQLiteDatabase database, m_2 transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(transportContext.b());
        args.add(String.valueOf(transportContext.d().ordinal()));
        if (transportContext.c() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.c(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        return A(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    /** The open store database that failures are recorded in; null while the store is closed. */
    public SQLiteDatabase database;

    /**
     * Records a failed upload of the events (recordFailure): each one's attempt count goes up by
     * one; events past the attempt limit are pruned elsewhere.
     */
    public void i(Iterable<? extends j_2> events) {
        SQLiteDatabase db = database;
        if (db == null) {
            return;
        }
        for (j_2 event : events) {
            db.execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id = ?", new Object[]{event.b()});
        }
    }

    /** The payload encoding stored events get when none is named ("proto"). */
    public static final h5.b_2 f = h5.b_2.of("proto");

    /**
     * Adds count to the events of logSource dropped for reason, in table log_event_dropped
     * (recordLogEventDropped); nothing without an open database.
     */
    public void a(long count, n5.c_2.b_2 reason, String logSource) {
        SQLiteDatabase db = this.database;
        if (db == null) {
            return;
        }
        String[] key = {logSource, String.valueOf(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        boolean known = A(cursor, c -> c.getCount() > 0);
        if (known) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[]{count, logSource, reason.ordinal()});
        } else {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }
}

package app.catalog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Runs a query against the catalogue database; null when the query fails. */
public final class QueryHelper {
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] args, String orderBy) {
        try {
            return db.query(table, columns, selection, args, null, null, orderBy);
        } catch (RuntimeException e) {
            timber.log.Timber.e(e);
            return null;
        }
    }
}

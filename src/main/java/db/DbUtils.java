package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Small helpers over the app's SQLite database. */
public final class DbUtils {
    private DbUtils() {
    }

    /** The rows of table matching selection (all columns when columns is null), in orderBy order. */
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs,
            String orderBy) {
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }
}

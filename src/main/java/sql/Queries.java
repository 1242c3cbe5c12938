package sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Reads of the app's database. */
public final class Queries {
    private Queries() {}

    /** All rows of the table that match the selection, in the given order; null means all. */
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs,
            String orderBy) {
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }
}

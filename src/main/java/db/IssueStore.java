package db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import logging.Logger2;

/**
 * The "my_library_items" rows of the library's issues, one per item, found by the item's
 * issueHandle (the row id). A failed write is logged and the item stays as it is in memory.
 */
public final class IssueStore {
    /** Read by callers; the store keeps nothing in it. */
    public static final ThreadLocal connection = new ThreadLocal();

    private IssueStore() {
    }

    public static void updateStatus(long issueHandle, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        write(issueHandle, values);
    }

    /** Writes the item's current page and status. */
    public static void update(LibraryItem item) {
        ContentValues values = new ContentValues();
        values.put("current_page_number", item.currentPage);
        values.put("status", item.getStatus());
        write(item.issueHandle, values);
    }

    /** Adds the item's row and returns its handle (the row id), or -1 when the insert fails. */
    public static long createHandle(LibraryItem item) {
        ContentValues values = new ContentValues();
        values.put("current_page_number", item.currentPage);
        values.put("prevent_cleanup", item.locked ? 1 : 0);
        values.put("status", item.getStatus());
        try {
            return AppComponent3.getInstance().databaseHelper.getDatabase().insert("my_library_items", null, values);
        } catch (SQLiteException e) {
            Logger2.error(e);
            return -1;
        }
    }

    public static void delete(LibraryItem item) {
        SQLiteDatabase db = AppComponent3.getInstance().databaseHelper.getDatabase();
        try {
            db.delete("my_library_items", "ROWID = " + item.issueHandle, null);
        } catch (SQLiteException e) {
            Logger2.error(e);
        }
    }

    private static void write(long issueHandle, ContentValues values) {
        SQLiteDatabase db = AppComponent3.getInstance().databaseHelper.getDatabase();
        try {
            db.update("my_library_items", values, "ROWID = " + issueHandle, null);
        } catch (SQLiteException e) {
            Logger2.error(e);
        }
    }
}

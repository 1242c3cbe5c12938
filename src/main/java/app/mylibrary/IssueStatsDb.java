package app.mylibrary;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import app.di.AppComponent3;
import logging.Logger2;

/**
 * An issue's row in "my_library_stats": when it was first opened past page 1 (yyyy-MM-dd HH:mm)
 * and whether that opening was reported to the server.
 */
public final class IssueStatsDb {
    public IssueStatsDb(String issueId, String openTime, boolean reported) {
    }

    /** The issue's row, or null when it has none or the read fails. */
    public static IssueStatsDb find(String issueId) {
        try (Cursor cursor = AppComponent3.getInstance().databaseHelper.getDatabase().query("my_library_stats",
                new String[] {"open_time", "reported"}, "issue_id=?", new String[] {issueId}, null, null, null)) {
            return cursor.moveToFirst() ? new IssueStatsDb(issueId, cursor.getString(0), cursor.getInt(1) != 0) : null;
        } catch (SQLiteException e) {
            Logger2.error(e);
            return null;
        }
    }
}

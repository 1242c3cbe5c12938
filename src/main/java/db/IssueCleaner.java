package db;

import android.database.sqlite.SQLiteException;

import app.di.AppComponent3;
import logging.Logger2;

/** Deletes the rows an issue left in the database: its radio state (newspaper_radio). */
public final class IssueCleaner {
    private IssueCleaner() {
    }

    public static void clean(String issueId) {
        try {
            AppComponent3.getInstance().databaseHelper.getDatabase().delete("newspaper_radio", "issue_id = ?", new String[]{issueId});
        } catch (SQLiteException e) {
            Logger2.error(e);
        }
    }
}

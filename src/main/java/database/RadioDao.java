package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import app.di.AppComponent3;
import logging.Logger2;
import radio.RadioIssue;

/** The "newspaper_radio" rows: where the read-aloud player stopped in each issue. */
public final class RadioDao {
    private RadioDao() {
    }

    /** The issue's saved position row of that service, or null when the query fails. */
    public static Cursor queryIssue(long serviceId, RadioIssue issue) {
        try {
            return AppComponent3.getInstance().databaseHelper.getDatabase().query("newspaper_radio",
                    new String[] {"current_article", "current_section", "opened_articles"}, "SERVICE_ID=? AND ISSUE_ID=?",
                    new String[] {String.valueOf(serviceId), issue.issueId}, null, null, null);
        } catch (SQLiteException e) {
            Logger2.error(e);
            return null;
        }
    }
}

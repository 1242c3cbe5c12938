package radio;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.di.AppComponent3;
import logging.Logger2;

/** Saves where the read-aloud player stopped in an issue (the "newspaper_radio" rows that RadioDao reads). */
public class RadioStore {

    /** Stores the issue's current section and article and the articles opened, for the service. */
    public void save(long serviceId, RadioIssue issue) {
        ContentValues values = new ContentValues();
        values.put("SERVICE_ID", serviceId);
        values.put("ISSUE_ID", issue.issueId);
        values.put("current_section", issue.sectionIndex);
        values.put("current_article", issue.articleIndex);
        values.put("opened_articles", TextUtils.join(",", issue.openedArticles));
        try {
            SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
            database.insertWithOnConflict("newspaper_radio", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (RuntimeException e) {
            Logger2.error(e);
        }
    }
}

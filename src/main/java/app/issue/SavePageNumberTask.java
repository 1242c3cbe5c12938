/*
 * Background task that saves an issue's current page to its my_library_items row and, once the
 * reader is past the first page, creates the issue's reading-statistics row. The stats row starts
 * with reported 0, which LibraryStatsReporter later sets to 1. Database errors in either step are
 * logged, and a missing database skips that step.
 */
package app.issue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.TaskRunner;
import app.di.AppComponent3;
import logging.Logger2;
import app.mylibrary.IssueStatsDb;
import db.IssueStore;

public final class SavePageNumberTask extends TaskRunner.ExecutableTask {
    public final LibraryItem issue;
    public final int pageNumber;

    public SavePageNumberTask(LibraryItem issue, int pageNumber) {
        super();
        this.issue = issue;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void run() {
        long issueHandle = this.issue.issueHandle;
        int pageNumber = this.pageNumber;
        ThreadLocal connection = IssueStore.connection;
        ContentValues values = new ContentValues();
        values.put("current_page_number", Integer.valueOf(pageNumber));
        var appComponent = AppComponent3.getInstance();
        var dbHelper = appComponent.databaseHelper;
        SQLiteDatabase db = dbHelper.getDatabase();
        if (db != null) {
            try {
                // The row is chosen by a ROWID equal to the issue handle.
                db.update("my_library_items", values, "ROWID = " + issueHandle, null);
            } catch (SQLiteException e) {
                Logger2.LogTag logTag = Logger2.logTag;
                logTag.setTag("MyLibraryItemDbAdapter");
                logTag.warn("Updating my library item with id = " + issueHandle + " in DB failed - " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Page 1 never creates a stats row; page 2 or higher does, unless the item already holds
        // stats or a row for the issue id already exists.
        if (this.pageNumber > 1) {
            LibraryItem item = this.issue;
            // This returns only from the stats step, because the page number has already been
            // saved.
            if (item.stats != null) {
                return;
            }
            String issueId = item.issueId;
            Date readDate = new Date();
            // item.stats is not set after the insert, so later calls also reach this lookup, and
            // an existing row prevents a second insert.
            IssueStatsDb st = IssueStatsDb.find(issueId);
            if (st == null) {
                ContentValues cv = new ContentValues();
                cv.put("issue_id", issueId);
                // Open time is stored to the minute in a fixed US-locale pattern, so the text does
                // not depend on the device locale.
                cv.put("open_time",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(readDate));
                cv.put("reported", 0);

                var appComponent3 = AppComponent3.getInstance();
                var dbHelper3 = appComponent3.databaseHelper;
                SQLiteDatabase database1 = dbHelper3.getDatabase();
                if (database1 != null) {
                    try {
                        database1.insert("my_library_stats", null, cv);
                    } catch (SQLiteException e) {
                        Logger2.LogTag logTag = Logger2.logTag;
                        logTag.setTag("MyLibraryStatsDbAdapter");
                        logTag.errorFormat(e, "Inserting statistics for issue " + issueId + " into DB failed");
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                }
            }
        }
    }
}

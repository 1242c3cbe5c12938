/*
 * SAX start-element listener that marks an issue's reading statistics as reported once the server
 * reports them. For an element with status 1 and a guid known to the map, it sets reported to 1 on
 * the matching my_library_stats row and then reloads that issue's stats from the stats store into
 * the library item.
 */
package app.issue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.sax.StartElementListener;

import java.util.Map;
import java.util.UUID;

import org.xml.sax.Attributes;

import app.di.AppComponent3;
import logging.Logger2;
import app.mylibrary.IssueStatsDb;

public final class LibraryStatsReporter implements StartElementListener {
    public final Map issueByGuid;
    public final LibraryManager owner;

    public LibraryStatsReporter(LibraryManager library, Map map) {
        this.owner = library;
        this.issueByGuid = map;
    }

    @Override
    public final void start(Attributes it) {
        LibraryManager library = this.owner;
        Map issueByGuid = this.issueByGuid;
        String status = it.getValue("status");
        String guid = it.getValue("guid");
        // A guid that is not a valid UUID makes UUID.fromString throw, and a missing guid skips
        // the element.
        UUID uUID = guid != null ? UUID.fromString(guid) : null;
        // Only the exact status text 1 counts.
        if (status == null || uUID == null || !status.equals("1")) {
            return;
        }
        String str = (String) issueByGuid.get(uUID);
        if (str == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("reported", 1);
        var appComponent3 = AppComponent3.getInstance();
        var dbHelper = appComponent3.databaseHelper;
        SQLiteDatabase database = dbHelper.getDatabase();
        // Without a database the update is skipped, but the item's stats are still reloaded below.
        if (database != null) {
            try {
                database.update("my_library_stats", values, "issue_id=?", new String[]{str});
            } catch (SQLiteException sQLiteException) {
                Logger2.LogTag logTag = Logger2.logTag;
                logTag.setTag("MyLibraryStatsDbAdapter");
                logTag.errorFormat(sQLiteException, "Updating statistics for issue " + str + " in DB failed");
            } catch (Exception exception) {
                Logger2.error(exception);
            }
        }

        LibraryItem findItem = library.findItem(str);
        if (findItem != null) {
            findItem.stats = IssueStatsDb.find(str);
        }
    }
}

/*
 * Applies the requested prevent-cleanup flag to every issue selected in a MyLibraryViewModel. The
 * flag goes first into the locked field of each in-memory item, then into the prevent_cleanup
 * column of each matching my_library_items row, addressed by a ROWID equal to the item's
 * issueHandle.
 */
package app.library;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppComponent3;
import app.issue.LibraryItem;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PreventCleanupTask implements io.reactivex.functions.Action {
    public final MyLibraryViewModel owner;
    public final boolean preventCleanup;

    @Override
    public final void run() {
        MyLibraryViewModel myLibraryViewModel = this.owner;
        boolean z = this.preventCleanup;
        Intrinsics.checkNotNullParameter(myLibraryViewModel, "this$0");
        Iterator it = myLibraryViewModel.selectedIssues.iterator();
        while (it.hasNext()) {
            LibraryItem libraryItem = (LibraryItem) it.next();
            libraryItem.locked = z;
        }
        List issues = kotlin.collections.CollectionsKt.toList(myLibraryViewModel.selectedIssues);
        // An empty selection touches no database. Each row gets 1 when locked and 0 otherwise, so
        // with true and two selected items, both rows get 1.
        if (!issues.isEmpty()) {
            SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
            database.beginTransaction();
            ContentValues contentValues = new ContentValues();
            try {
                for (LibraryItem libraryItem2 : (List<LibraryItem>) issues) {
                    contentValues.put("prevent_cleanup", Integer.valueOf(libraryItem2.locked ? 1 : 0));
                    AppComponent3.getInstance().databaseHelper.getDatabase().update("my_library_items", contentValues, "ROWID = " + libraryItem2.issueHandle, null);
                }
                // Reached only when every update returned without throwing; otherwise
                // endTransaction rolls the transaction back.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    public PreventCleanupTask(MyLibraryViewModel myLibraryViewModel, boolean z) {
        this.owner = myLibraryViewModel;
        this.preventCleanup = z;
    }
}

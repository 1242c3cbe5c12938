/*
 * Drives NewspaperView through the intent that the article actions build for a library item. The
 * tests cover the title and page turns, the saved page surviving a new activity, the
 * keep-screen-on flag under a postponed sleep, and an unknown issue id. Each test first reaches
 * the start tab, so config points at this test's backend. It then adds a LibraryItem to the
 * library manager before building the intent. Settings a test changes are put back in finally,
 * because the app graph outlives the test.
 */
package com.evsanor.pressreader.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.mylibrary.IssueStatsDb;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The newspaper reader as the library opens it: an issue of the library given by its id, read page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewspaperViewTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void theReaderOpensTheIssueGivenByIdAndTurnsItsPages() throws InterruptedException {
        app.startTab();
        LibraryItem item = new LibraryItem();
        item.issueId = "mldg2024050300000001";
        item.title = "The Morning Ledger";
        // The service name is read from the service manager rather than written out, so it matches
        // whatever service the start registered.
        item.serviceName = AppComponent3.getInstance().getServiceManager().getCurrentService().getName();
        AppComponent3.getInstance().getLibraryManager().addItem(item);

        Intent open = AppComponent3.getInstance().getArticleActions().createIssueIntent(item);
        NewspaperView reader = Robolectric.buildActivity(NewspaperView.class, open).setup().get();
        // The issue's layout is read in the background; then the reader goes back to its stored page.
        StartedApp.settleUntil(() -> reader.loadListener.dialog == null);
        // The activity's title is the item's title, checked once the load dialog has gone.
        assertEquals("The Morning Ledger", reader.getTitle().toString());

        // goToPage moves the render view's display box and also writes the page to the same
        // LibraryItem object, which is checked through currentPage.
        reader.goToPage(2);
        assertEquals(2, reader.renderView.getDisplayBox().currentPage);
        assertEquals(2, item.currentPage);
        reader.goToPage(3);
        assertEquals(3, reader.renderView.getDisplayBox().currentPage);
    }

    /** The page the reader turns to is saved (SavePageNumberTask) with the first open past page 1, and the issue opens there again. */
    @Test
    public void theLastReadPageIsSavedAndTheIssueOpensThereAgain() throws InterruptedException {
        app.startTab();
        LibraryItem item = new LibraryItem();
        item.issueId = "ctwk2024042900000001";
        item.serviceName = AppComponent3.getInstance().getServiceManager().getCurrentService().getName();
        // A database handle is created for the item, so its saved row can be found by ROWID in
        // my_library_items below.
        item.issueHandle = db.IssueStore.createHandle(item);
        AppComponent3.getInstance().getLibraryManager().addItem(item);
        Intent open = AppComponent3.getInstance().getArticleActions().createIssueIntent(item);
        org.robolectric.android.controller.ActivityController<NewspaperView> first = Robolectric.buildActivity(NewspaperView.class, open).setup();
        StartedApp.settleUntil(() -> first.get().loadListener.dialog == null);
        first.get().goToPage(4);
        // Pausing through destroying the first reader is the point at which its page is expected
        // to be saved.
        first.pause().stop().destroy();
        // The query runs only after IssueStatsDb finds the issue; settleUntil gives up silently
        // after 30 s, so a save that never happens fails on the assertions below instead.
        StartedApp.settleUntil(() -> IssueStatsDb.find(item.issueId) != null);
        // try-with-resources closes the cursor. A row found by the handle must hold 4, the page
        // turned to before the reader closed.
        try (android.database.Cursor row = AppComponent3.getInstance().databaseHelper.getDatabase().rawQuery(
                "SELECT current_page_number FROM my_library_items WHERE ROWID = ?", new String[] {String.valueOf(item.issueHandle)})) {
            assertTrue(row.moveToFirst());
            assertEquals(4, row.getInt(0));
        }
        // A second activity from the same intent must open at page 4, read back from storage and
        // not from the item in memory alone.
        NewspaperView again = Robolectric.buildActivity(NewspaperView.class, open).setup().get();
        StartedApp.settleUntil(() -> again.loadListener.dialog == null);
        assertEquals(4, again.renderView.getDisplayBox().currentPage);
    }

    @Test
    public void aPostponedSleepKeepsTheScreenOnWhileTheReaderIsUsed() throws InterruptedException {
        app.startTab();
        LibraryItem item = new LibraryItem();
        item.issueId = "hrbr2024050300000001";
        item.serviceName = AppComponent3.getInstance().getServiceManager().getCurrentService().getName();
        AppComponent3.getInstance().getLibraryManager().addItem(item);
        config.DataSource settings = AppComponent3.getInstance().getSettings();
        // The second of POSTPONE_SLEEP_VALUES is used. finally sets it back to 0, so later tests
        // in the same process don't inherit it.
        settings.postponeSleep = config.DataSource.POSTPONE_SLEEP_VALUES[1];
        try {
            NewspaperView reader = Robolectric.buildActivity(NewspaperView.class,
                    AppComponent3.getInstance().getArticleActions().createIssueIntent(item)).setup().get();
            // The flag is tested alone with a mask, so any other window flags don't matter.
            reader.recordUserActivity();
            assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        } finally {
            settings.postponeSleep = 0;
        }
    }

    @Test
    public void anUnknownIssueClosesTheReader() throws InterruptedException {
        app.startTab();
        // The intent is built directly with an issue id absent from the library; setup alone must
        // leave the activity finishing.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewspaperView.class).putExtra("issue_id", "nosuchissue");
        assertTrue(Robolectric.buildActivity(NewspaperView.class, open).setup().get().isFinishing());
    }
}

/*
 * Checks the refresh-library command: an issue added to the library by hand and one title set for
 * delivery come first, then the command runs. The test waits until the library holds only what the
 * backend lists for that delivery, then checks that the hand-added issue is gone and that a
 * delivered row has its title.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library list refreshed from get-library by the settings' typed command refresh-library (IssueRefreshTask). */
@RunWith(RobolectricTestRunner.class)
public class LibraryRefreshTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void refreshLibraryDropsTheHeldIssuesAndFetchesTheDeliveredOnes() throws InterruptedException {
        app.startTab();
        LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        LibraryItem stray = new LibraryItem();
        stray.issueId = "gdns2024040100000001";
        // Added straight to the library and matching no delivery, so the refresh must drop it.
        library.addItem(stray);
        MyLibraryTest.deliver("hrbr");
        AppComponent3.getInstance().getAppSettings().runCommand("refresh-library");
        // Two rows are the delivered title's two issues in the test data; waiting on both
        // conditions keeps the removal from racing the fetch.
        StartedApp.settleUntil(() -> library.findItem(stray.issueId) == null && library.getItems().size() == 2);
        assertNull(library.findItem(stray.issueId));
        assertEquals(2, library.getItems().size());
        assertEquals("Harbour Times", library.findItem("hrbr2024050300000001").getTitle());
    }
}

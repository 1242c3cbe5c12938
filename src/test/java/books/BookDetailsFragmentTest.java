/*
 * Tests the book details screen for the first entry of the books list, reached by building a
 * BookItem and calling its onClick. The test then presses the screen's buttons: read the sample,
 * read the book, renew the licence and remove a sample. Results are read from started activity
 * intents and from toasts. Licence requests answer asynchronously, so tapAndWaitForAToast notes
 * the toast count before a tap and polls until it rises. The chosen book is kept in a field so
 * teardown can find its licensed copy and remove it from the library.
 */
package books;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.documents.DocumentReaderActivity;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.publications.model.HubItemView;

import app.di.AppComponent3;
import app.hub.BookItem;
import app.hub.PublicationsListAdapter;
import app.publications.hub.BooksCatalogueTest;
import app.publications.hub.PublicationsListFragment;
import catalog.book.LicensedBook;
import reader.open.BookLicenseManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A book's details, opened from the books list: its sample, its licence and the licence's renewal. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsFragmentTest {
    @Rule public final StartedApp app = new StartedApp();

    /**
     * Teardown uses this same manager to look up the copy a test created.
     */
    private final BookLicenseManager licenses = AppComponent3.getInstance().getBookLicenseManager();
    private Book book;

    @After
    public void forgetTheCopy() {
        // book stays null if a test fails before openFirstBook sets it, and findLicensedBook gives
        // null when no copy was made; in either case nothing is removed.
        LicensedBook copy = book == null ? null : licenses.findLicensedBook(book);
        if (copy != null) {
            AppComponent3.getInstance().getLibrary().remove(copy);
        }
    }

    /** Opens the books list and taps its first book's cell: the details of The Northern Ferry. */
    private BookDetailsFragment openFirstBook(Main main) throws Exception {
        PublicationsListFragment list = BooksCatalogueTest.openBooks(main);
        // The first content entry is a book cell, and its first item carries the Book that the
        // details show.
        book = ((HubItemView.Book) BooksCatalogueTest.content(list).newspapers.get(0)).firstItem().getBook();
        AppComponent3 graph = AppComponent3.getInstance();
        // This adapter exists only so a BookItem can be constructed; the same 90 by 120 size is
        // given to the adapter and to the item.
        PublicationsListAdapter cells = new PublicationsListAdapter("", new Point(90, 120), false, list.viewModel.disposables,
                NewspaperFilter.Mode.All, graph.getBookLicenseManager(), graph.getBooksRepository());
        new BookItem(cells, book, cells.getSubscription(), 90, 120).onClick(main, list.requireView(), false);
        // onClick pushes the details through the router, and idling the main looper lets that
        // fragment transaction run.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> screens = main.routerFragment.getChildFragmentManager().getFragments();
        // The last fragment in the router's child manager is the details screen just added.
        return (BookDetailsFragment) screens.get(screens.size() - 1);
    }

    private static String text(BookDetailsFragment details, int id) {
        return ((TextView) details.requireView().findViewById(id)).getText().toString();
    }

    private static void tapAndWaitForAToast(BookDetailsFragment details, int button) throws InterruptedException {
        // The count taken before the tap is the baseline, so a toast shown earlier can't end the
        // wait.
        int toasts = ShadowToast.shownToastCount();
        details.requireView().findViewById(button).performClick();
        settleUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void theDetailsReadTheSampleAndAskForALicenceThatIsRefused() throws Exception {
        Main main = app.startTab();
        BookDetailsFragment details = openFirstBook(main);
        assertEquals("The Northern Ferry", text(details, R.id.book_details_title));
        assertEquals("en", text(details, R.id.book_details_language));

        // The sample needs no licence: the reader opens on the book's preview.
        details.requireView().findViewById(R.id.book_read_sample).performClick();
        // The sample opens DocumentReaderActivity at once, with the book's id and the preview flag
        // set.
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("b203", reader.getStringExtra("book_id"));
        assertTrue(reader.getBooleanExtra("preview", false));

        // Reading asks the licence server for the content's licence; it refuses, and says why.
        tapAndWaitForAToast(details, R.id.book_read);
        assertEquals("The licence server refuses c203: no licence is issued on this server", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The refusal still leaves a licensed copy in the library, just with no licence on it.
        LicensedBook copy = licenses.findLicensedBook(book);
        assertNotNull(copy);
        assertNull(copy.license);

        // The copy is no sample, so removing a sample leaves it in the library.
        details.requireView().findViewById(R.id.book_remove_sample).performClick();
        // The copy found before the tap is still the one returned, so removing a sample left this
        // entry in place.
        assertEquals(copy, licenses.findLicensedBook(book));
        assertFalse(copy.sample);
    }

    @Test
    public void aRefusedRenewalShowsTheServersMessage() throws Exception {
        BookDetailsFragment details = openFirstBook(app.startTab());
        // Without a copy in the library there is no licence to renew: nothing is asked.
        int toasts = ShadowToast.shownToastCount();
        details.requireView().findViewById(R.id.book_renew_license).performClick();
        // Idling the looper gives any posted work the chance to show a toast before the count is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Tapping Read first creates the library copy, with its licence refused, which the renew
        // button needs.
        tapAndWaitForAToast(details, R.id.book_read);
        tapAndWaitForAToast(details, R.id.book_renew_license);
        // The renewal's refusal names the book id b203, while the read refusal in the other test
        // named the content id c203.
        assertEquals("The licence server refuses b203: no licence is issued on this server", ShadowToast.getTextOfLatestToast());
    }
}

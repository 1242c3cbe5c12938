/*
 * Exercises the book licence manager from the app graph against one LicensedBook that setup adds
 * to the library and teardown removes. Applying a licence sets the copy's issue ids from the
 * licence's publication link and its sample flag, and the stored JSON rebuilds the book and
 * licence. Removing a sample clears the flag and posts an event on RxBus. The offline expiry is
 * set only when not connected. A renewal message is shown in a dialog with its placeholders filled
 * before the open callback runs.
 */
package reader.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.Links;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicenseMessage;

import app.callbacks.ResultHandler;
import app.core.NetworkUtils;
import app.di.AppComponent3;
import bus.RxBus;
import catalog.book.LicensedBook;
import events.LibraryItemEvent;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What a book's licence does to its copy in the library: stored with it, sample or not, its offline expiry, the renewal's message. */
@RunWith(RobolectricTestRunner.class)
public class BookLicenseManagerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh Book and copy, while
     * the manager comes from the shared graph.
     */
    private final BookLicenseManager manager = AppComponent3.getInstance().getBookLicenseManager();
    private final Book book = new Book();
    private LicensedBook copy;

    @Before
    public void aCopyInTheLibrary() {
        book.id = "b205";
        book.title = "Salt and Stone";
        copy = new LicensedBook(book, null);
        copy.issueId = book.id;
        AppComponent3.getInstance().getLibrary().addItem(copy);
    }

    @After
    public void removeIt() {
        AppComponent3.getInstance().getLibrary().remove(copy);
        // Resets the static connected flag that the expiry test sets, so its value does not leak
        // into other tests.
        NetworkUtils.connected = false;
    }

    /**
     * The status link comes first and the publication link second, so an expected issue id equal
     * to the publication href shows the link was picked by its rel, not by position.
     */
    private static License license(String publication) {
        License license = new License();
        Links other = new Links();
        other.rel = "status";
        other.href = "https://licences.example/status";
        Links link = new Links();
        link.rel = "publication";
        link.href = publication;
        license.links.add(other);
        license.links.add(link);
        return license;
    }

    @Test
    public void anAppliedLicenceIsStoredWithTheCopyAndASampleCanBeRemoved() {
        // Passing true marks the copy as a sample, as the check two lines below shows.
        manager.applyLicense(copy, license("https://books.example/b205.epub"), true);
        assertEquals(List.of("https://books.example/b205.epub"), copy.issueIds);
        assertTrue(copy.sample);
        // The copy's stored form holds the book and its licence.
        LicensedBook restored = new LicensedBook(copy.json);
        assertEquals("Salt and Stone", restored.book.title);
        // Index 1 is the publication link, because the links keep the order license added them in.
        assertEquals("https://books.example/b205.epub", restored.license.links.get(1).href);

        List<LibraryItemEvent> events = new ArrayList<>();
        // The subscription is made before removeSample so the event is caught, and it is disposed
        // right after so no later event lands in the list.
        Disposable listening = RxBus.instance.listen(LibraryItemEvent.class).subscribe(events::add);
        manager.removeSample(book);
        listening.dispose();
        assertFalse(copy.sample);
        assertEquals(0, copy.getStatus());
        assertEquals(LibraryItemEvent.Type.SAMPLE_REMOVED, events.get(0).type);

        // A licence without a publication link stores an empty one; no licence changes nothing.
        manager.applyLicense(copy, new License(), false);
        // The result is a one-element list holding an empty string, not an empty list.
        assertEquals(List.of(""), copy.issueIds);
        manager.applyLicense(copy, null, true);
        assertFalse(copy.sample);
    }

    @Test
    public void theOfflineExpiryIsSetOnlineOnly() {
        NetworkUtils.connected = true;
        manager.setOfflineExpiry(copy);
        // While connected the call leaves issueDate untouched, so it stays null.
        assertNull(copy.issueDate);

        NetworkUtils.connected = false;
        // The expected time is taken before the call; the 60-second tolerance covers the time
        // between, so a copy expiring a few milliseconds later still passes.
        Calendar inTwoWeeks = Calendar.getInstance();
        inTwoWeeks.add(Calendar.DAY_OF_YEAR, 14);
        manager.setOfflineExpiry(copy);
        Date expiry = copy.issueDate;
        assertTrue(Math.abs(expiry.getTime() - inTwoWeeks.getTimeInMillis()) < 60_000);
    }

    @Test
    public void aRenewalsMessageShowsWithItsValuesBeforeTheReaderOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BookLicenseManager.OpenBookDetails> opened = new ArrayList<>();
        // The {title} and {days} placeholders are filled from the map, giving the sentence checked
        // below.
        BookRenewLicenseMessage message = new BookRenewLicenseMessage("{title} is yours for {days} more days.",
                Map.of("title", "Salt and Stone", "days", "21"));
        BookLicenseManager.OpenBookDetails details = new BookLicenseManager.OpenBookDetails(copy,
                new BookLicenseManager.LicenseeWithMessage(license("https://books.example/b205.epub"), message));
        // The lambda is cast to Kotlin's Function1 so it matches the handler's callback parameter
        // type; accept runs the handler on the details.
        new ResultHandler(manager, activity, (kotlin.jvm.functions.Function1<BookLicenseManager.OpenBookDetails, Unit>) d -> {
            opened.add(d);
            return Unit.INSTANCE;
        }, 2).accept(details);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Salt and Stone is yours for 21 more days.", shadowOf(dialog).getMessage().toString());
        // The callback has not run while the dialog is open, so the reader waits on the message.
        assertTrue(opened.isEmpty());
        // The positive button lets the open go ahead; idling runs the posted work, after which the
        // callback has received these same details once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(details), opened);
    }
}

/*
 * Robolectric tests of the books repository against the test backend that StartedApp provides. A
 * sign-in through the service auth manager is what makes books available. The featured load is
 * asynchronous: it delivers Resource values to a callback that the test collects and waits on with
 * settleUntil. The banner load and the unknown-book lookup are used synchronously.
 */
package app.books;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.core.Resource;
import app.di.AppComponent3;
import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The books catalogue's rules: who is offered books, the featured shelf and the banner, an unknown book. */
@RunWith(RobolectricTestRunner.class)
public class DefaultBooksRepositoryTest {
    @Rule public final StartedApp app = new StartedApp();

    private final BooksRepository books = AppComponent3.getInstance().getBooksRepository();

    /**
     * Signs in to the service named "daily" with the backend's test account, and the repository
     * then reads that signed-in state.
     */
    private static void signIn() throws Exception {
        AppComponent3.getInstance().getServiceAuthManager().signIn("daily", "anna.reader", "reading123");
    }

    private static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<>();
        for (Book book : books) {
            titles.add(book.title);
        }
        return titles;
    }

    @Test
    public void booksAreOfferedToSignedInUsersOnly() throws Exception {
        app.startTab();
        // Clearing after the tab starts drops whatever the start loaded, so availability is worked
        // out fresh for a signed-out user.
        books.clear();
        assertFalse(books.isBooksAvailableSync());
        signIn();
        assertTrue(books.isBooksAvailableSync());
    }

    @Test
    public void theFeaturedShelfFillsTheFeaturedPageAndTheBanner() throws Exception {
        app.startTab();
        signIn();
        books.clear();
        List<Resource<BookPagedResult>> loaded = new ArrayList<>();
        // Only the first delivered resource is checked, and the Kotlin function type requires the
        // lambda to return Unit.INSTANCE.
        books.loadFeaturedBooks(resource -> {
            loaded.add(resource);
            return Unit.INSTANCE;
        });
        settleUntil(() -> !loaded.isEmpty());
        List<String> featured = List.of("The Northern Ferry", "Salt and Stone", "Islands by Bicycle", "The Lighthouse Keeper",
                "Gardens of the Coast");
        assertEquals(featured, titles(loaded.get(0).getData().getItems()));

        // The banner takes four of them.
        books.loadBooksForBannerSync();
        // The banner takes the first four of the five featured titles, in featured order.
        assertEquals(featured.subList(0, 4), titles(books.getBannerBooks()));

        Book unknown = new Book();
        unknown.id = "b999";
        try {
            // blockingGet rethrows the load's error wrapped in a RuntimeException, and its cause
            // is the ResponseException carrying the backend's status, 404 for id b999.
            books.loadBook(unknown).blockingGet();
            fail("an unknown book loads");
        } catch (RuntimeException e) {
            assertEquals(404, ((ResponseException) e.getCause()).statusCode);
        }
    }
}

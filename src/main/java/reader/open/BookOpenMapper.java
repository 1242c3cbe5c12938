package reader.open;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import app.di.AppComponent3;
import catalog.book.LicensedBook;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Turns the access check of a book into what opening it needs. Offline, the stored item opens with
 * its stored licence; online, the book's library item (created and added to the library on its
 * first open) gets a fresh licence. isGesture is the opening's gesture flag, kept with the mapper.
 */
public final class BookOpenMapper implements Function<BookLicenseManager.OpenResult, SingleSource<BookLicenseManager.OpenBookDetails>> {
    public final BookLicenseManager manager;
    public final Book book;

    public BookOpenMapper(BookLicenseManager manager, Book book, boolean isGesture) {
        this.manager = manager;
        this.book = book;
    }

    @Override
    public SingleSource<BookLicenseManager.OpenBookDetails> apply(BookLicenseManager.OpenResult result) {
        if (result instanceof BookLicenseManager.OpenResult.OfflineOpen) {
            BookLicenseManager.OpenResult.OfflineOpen offline = (BookLicenseManager.OpenResult.OfflineOpen) result;
            return Single.just(new BookLicenseManager.OpenBookDetails(offline.myLibraryBookItem,
                    new BookLicenseManager.LicenseeWithMessage(offline.license, null)));
        }
        LicensedBook found = manager.findLicensedBook(book);
        if (found == null) {
            found = new LicensedBook(book, null);
            found.issueId = book.getId();
            AppComponent3.getInstance().getLibrary().addItem(found);
        }
        LicensedBook item = found;
        return manager.createLicense(item, null).map(license -> new BookLicenseManager.OpenBookDetails(item, license));
    }
}

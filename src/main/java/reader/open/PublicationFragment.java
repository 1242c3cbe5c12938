/*
 * Serves as an Rx mapping step after a book's licence renewal: each renewal result becomes a
 * request for a new licence of the licensed item given at construction. The server's message and
 * its parameters are carried along, so the licence that comes back holds them.
 */
package reader.open;

import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicense;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicenseMessage;

import catalog.book.LicensedBook;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * After a book's licence renewal: fetches the item's new licence, carrying the server's renewal
 * message with it.
 */
public final class PublicationFragment implements Function<BookRenewLicense, SingleSource<BookLicenseManager.LicenseeWithMessage>> {
    public final BookLicenseManager manager;
    public final LicensedBook licensedBook;

    public PublicationFragment(BookLicenseManager manager, Book book, LicensedBook licensedBook) {
        this.manager = manager;
        this.licensedBook = licensedBook;
    }

    @Override
    public SingleSource<BookLicenseManager.LicenseeWithMessage> apply(BookRenewLicense renewal) {
        // The message and its params are wrapped together first, so createLicense gets them with
        // the item in one call.
        return manager.createLicense(licensedBook, new BookRenewLicenseMessage(renewal.message, renewal.messageParams));
    }
}

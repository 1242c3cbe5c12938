package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicense;

import app.bookaccess.BookAccessState;

import catalog.book.LicensedBook;

import collections.EmptyLists;

import functions.Callback;

import java.util.List;

import lazy.Done;

import reactive.ReactiveStream;

import resources.Resource;

/**
 * Repository used when books are not offered. Availability is false and lists are empty. Queries
 * emit a placeholder page, and book operations fail.
 */
public final class NoOpBookService implements BooksRepository {
    /**
     * Nothing in this class replaces this value, so search results stay in the Loading state.
     */
    public Resource.Loading<BookPagedResult> searchResults = new Resource.Loading<>();

    @Override
    public final void clear() {
    }

    @Override
    public final ReactiveStream<Boolean> checkBooksAvailable() {
        // False tells callers that there are no books to show.
        Boolean valueOf = Boolean.FALSE;
        return ReactiveStream.just(valueOf);
    }

    @Override
    public final ReactiveStream<Book> fetchBook(Book book) {
        // Unsupported operations report the failure as an error in the stream instead of throwing
        // at the call site.
        Exception exc = new Exception("Not supported.");
        return ReactiveStream.error(exc);
    }

    @Override
    public final ReactiveStream<BookAccessState> fetchBookContent(Book book) {
        Exception exc = new Exception("Not supported.");
        return ReactiveStream.error(exc);
    }

    @Override
    public final List<Book> getDownloadedBooks() {
        return EmptyLists.EMPTY;
    }

    @Override
    public final ReactiveStream<BookPagedResult> getFeaturedBooks(NewspaperFilter newspaperFilter, String str, int i) {
        // The filter, token and count are ignored, and the placeholder page is the same one that
        // searchBooks returns.
        return ReactiveStream.just(new BookPagedResult(null, null, null, 7, null));
    }

    @Override
    public final ReactiveStream<License> getLicense(Book book, boolean z) {
        Exception exc = new Exception("Not supported.");
        return ReactiveStream.error(exc);
    }

    @Override
    public final Resource<BookPagedResult> getSearchResults() {
        return this.searchResults;
    }

    @Override
    public final boolean hasAccess(LicensedBook licensedBook) {
        // No book is ever accessible through this repository.
        return false;
    }

    @Override
    public final boolean isOffline() {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final ReactiveStream<BookRenewLicense> renewLicense(Book book) {
        Exception exc = new Exception("Not supported.");
        return ReactiveStream.error(exc);
    }

    @Override
    public final void setListener(Callback callback) {
    }

    /**
     * Search arguments are ignored, and every search yields the placeholder page.
     */
    @Override
    public final ReactiveStream<BookPagedResult> searchBooks(String str, int i, String str2) {
        return ReactiveStream.just(new BookPagedResult(null, null, null, 7, null));
    }

    @Override
    public final ReactiveStream<Done> purchaseBook(BookPurchaseProduct bookPurchaseProduct) {
        Exception exc = new Exception("Not supported.");
        return ReactiveStream.error(exc);
    }
}

/*
 * Implements BooksRepository with no backing catalogue. Availability checks report false, and list
 * queries return empty lists or a page built from nulls and the constant 7. Every fetch, license,
 * renewal and purchase call fails with an Exception carrying "Not supported.". Most alias members
 * delegate to a primary method, so changing a primary method also changes its alias.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicense;

import app.bookaccess.BookAccessState;

import catalog.book.LicensedBook;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;

import java.util.List;

import com.google.gson.JsonElement;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import io.reactivex.Single;

import app.core.Resource;

public final class NoOpBookService implements BooksRepository {
    /**
     * Returned by getSearchResults and, through it, by getBooksResource, so both report this same
     * Loading instance. No method here replaces it.
     */
    public Resource.Loading<BookPagedResult> searchResults = new Resource.Loading<>();

    @Override
    public final void clear() {
    }

    @Override
    public final Single<Boolean> checkBooksAvailable() {
        // isBooksAvailable returns this same result, so both availability checks agree.
        Boolean valueOf = Boolean.FALSE;
        return Single.just(valueOf);
    }

    @Override
    public final Single<Book> fetchBook(Book book) {
        // The error is delivered to subscribers rather than thrown, so callers see it in their
        // onError path. loadBook reaches it too.
        Exception exc = new Exception("Not supported.");
        return Single.error(exc);
    }

    @Override
    public final Single<BookAccessState> fetchBookContent(Book book) {
        Exception exc = new Exception("Not supported.");
        return Single.error(exc);
    }

    @Override
    public final List<Book> getDownloadedBooks() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Single<BookPagedResult> getFeaturedBooks(NewspaperFilter newspaperFilter, String str, int i) {
        // All arguments are ignored, and each call builds a new page object. loadBooks returns
        // this same result.
        return Single.just(new BookPagedResult(null, null, null, 7, null));
    }

    @Override
    public final Single<License> getLicense(Book book, boolean z) {
        Exception exc = new Exception("Not supported.");
        return Single.error(exc);
    }

    @Override
    public final Resource<BookPagedResult> getSearchResults() {
        return this.searchResults;
    }

    @Override
    public final boolean hasAccess(LicensedBook licensedBook) {
        // containsBook delegates here, so it also reports no access for every book.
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
    public final Single<BookRenewLicense> renewLicense(Book book) {
        Exception exc = new Exception("Not supported.");
        return Single.error(exc);
    }

    @Override
    public final void setListener(Function0 callback) {
    }

    @Override
    public final Single<BookPagedResult> searchBooks(String str, int i, String str2) {
        // Query and paging arguments are ignored, as they are for featured books.
        return Single.just(new BookPagedResult(null, null, null, 7, null));
    }

    @Override
    public final Single<Unit> purchaseBook(BookPurchaseProduct bookPurchaseProduct) {
        Exception exc = new Exception("Not supported.");
        return Single.error(exc);
    }

    // The catalogue's members under the names of BooksRepository's other callers.

    @Override
    public final List<Book> getBannerBooks() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Resource<BookPagedResult> getBooksResource() {
        return getSearchResults();
    }

    @Override
    public final Single<Boolean> isBooksAvailable() {
        return checkBooksAvailable();
    }

    @Override
    public final boolean isBooksAvailableSync() {
        // Matches checkBooksAvailable, which also reports false.
        return false;
    }

    @Override
    public final void loadBooksForBannerSync() {
    }

    @Override
    public final Single<BookPagedResult> loadBooks(NewspaperFilter filter, String query, int page) {
        // The query and page arguments are passed on to getFeaturedBooks, which ignores them.
        return getFeaturedBooks(filter, query, page);
    }

    /** The featured page stays Loading, as the search results do. */
    @Override
    public final void loadFeaturedBooks(Function1<? super Resource<BookPagedResult>, Unit> callback) {
    }

    @Override
    public final Single<Book> loadBook(Book book) {
        return fetchBook(book);
    }

    @Override
    public final Single<Unit> checkout(BookPurchaseProduct bookPurchaseProduct) {
        return purchaseBook(bookPurchaseProduct);
    }

    @Override
    public final Single<BookPurchaseProduct> purchase(Book book) {
        // No primary method here returns BookPurchaseProduct, so the error is built in place with
        // the same message.
        return Single.error(new Exception("Not supported."));
    }

    @Override
    public final Single<License> loadLicense(Book book, boolean isDownload) {
        return getLicense(book, isDownload);
    }

    @Override
    public final Single<BookAccessState> getEffectiveLicense(Book book) {
        return fetchBookContent(book);
    }

    @Override
    public final boolean containsBook(LicensedBook book) {
        return hasAccess(book);
    }

    /** No catalogue answer ever arrives. */
    @Override
    public final storage.BookmarksRepository.Emitter<JsonElement> getCatalogSubject() {
        return catalogSubject;
    }

    /**
     * Field initializers run during construction, so this is set before any call to
     * getCatalogSubject, even though it is declared after the getter.
     */
    private final storage.BookmarksRepository.Emitter<JsonElement> catalogSubject = new storage.BookmarksRepository.Emitter<>();

    @Override
    public final void refreshDownloads() {
        // Delegates to reset, which is empty here, so the call has no effect.
        reset();
    }
}

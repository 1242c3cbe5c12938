package app.books

import app.bookaccess.BookAccessState
import app.core.Resource
import catalog.book.LicensedBook
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicense
import io.reactivex.Single

/**
 * The books catalogue: whether books are offered, the featured and filtered pages, search, book
 * records, licences and purchase. [DefaultBooksRepository] serves it from the books JSON API.
 */
interface BooksRepository {
    /** The featured books of the hub banner; empty when there are fewer than four. */
    val bannerBooks: List<Book>

    /** Forgets the cached availability and featured page, so both load again. */
    fun clear()

    fun getBooksResource(): Resource<BookPagedResult>

    fun isBooksAvailable(): Single<Boolean>

    fun isBooksAvailableSync(): Boolean

    fun loadBooksForBannerSync()

    fun loadBooks(filter: NewspaperFilter, query: String?, page: Int): Single<BookPagedResult>

    fun loadFeaturedBooks(initialFeaturedBooksResourceCallback: (Resource<BookPagedResult>) -> Unit)

    /** [continuePoint] is the continuation token of the previous page, or null for a new search. */
    fun searchBooks(query: String, page: Int, continuePoint: String?): Single<BookPagedResult>

    fun loadBook(book: Book): Single<Book>

    fun checkout(bookPurchaseProduct: BookPurchaseProduct): Single<Unit>

    /** The offer the user bought for book through billing; fails with PaidBookException when none was bought. */
    fun purchase(book: Book): Single<BookPurchaseProduct>

    fun loadLicense(book: Book, isDownload: Boolean): Single<License>

    fun renewLicense(book: Book): Single<BookRenewLicense>

    fun getEffectiveLicense(book: Book): Single<BookAccessState>

    fun containsBook(book: LicensedBook?): Boolean

    /** The books catalogue's JSON answers as they arrive; replays the latest to new observers. */
    val catalogSubject: storage.BookmarksRepository.Emitter<com.google.gson.JsonElement>

    /** Forgets the licensed (downloaded) books known so far, so the next page asks for them again. */
    fun refreshDownloads()

    // The same catalogue under the names NoOpBookService (the repository when books are off) gives it.

    fun checkBooksAvailable(): Single<Boolean> = isBooksAvailable()

    fun fetchBook(book: Book): Single<Book> = loadBook(book)

    fun fetchBookContent(book: Book): Single<BookAccessState> = getEffectiveLicense(book)

    /** The licensed (downloaded) books known so far. */
    val downloadedBooks: List<Book>
        get() = emptyList()

    fun getFeaturedBooks(filter: NewspaperFilter, token: String?, count: Int): Single<BookPagedResult> =
        loadBooks(filter, token, count)

    fun getLicense(book: Book, isDownload: Boolean): Single<License> = loadLicense(book, isDownload)

    fun getSearchResults(): Resource<BookPagedResult> = getBooksResource()

    fun hasAccess(book: LicensedBook?): Boolean = containsBook(book)

    /** Books are read from the catalogue's server. */
    fun isOffline(): Boolean = false

    fun reset() = refreshDownloads()

    /** Nothing tells the catalogue's listener of a change. */
    fun setListener(callback: Function0<Unit>?) {
    }

    fun purchaseBook(bookPurchaseProduct: BookPurchaseProduct): Single<Unit> = checkout(bookPurchaseProduct)
}

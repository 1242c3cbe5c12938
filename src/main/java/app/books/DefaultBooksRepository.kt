/*
 * Keeps the book catalog state for the app: whether books are available, the featured and banner
 * lists, and the cached licensed books. It also runs catalog queries, searches, checkout and
 * license requests against the books services. Availability is checked first and cached in
 * availabilityResource. loadFeaturedBooks waits on that check before it loads anything, and the
 * shared loadPagedBooks path fetches the licensed books once before each page of results. clear()
 * resets both resources and the banner list and disposes pending subscriptions, while
 * refreshDownloads() alone drops the cached books, so both must be called to reset everything.
 */
package app.books

import app.books.RenewLicenseMapper as SuccessConsumer
import app.api.ResponseMapper
import app.api.ResponseSuccessMapper
import app.bookaccess.BookAccessState
import app.books.BooksSteps as ProfileMapper
import app.catalog.Publication
import app.catalog.CatalogFiltersKt.createAllFilter
import app.catalog.CatalogFiltersKt.createBooksFilter
import app.core.BookPrefetcher
import app.core2.BookRepository
import app.core2.LocaleRepository
import app.core2.ServiceContext
import app.core2.SessionState
import app.di.AppComponent3
import app.books.BooksSteps as ActionDispatcher
import app.dispatch.CallbackRouter
import app.books.AccessStatusMapper as CallbackDispatcher
import catalog.book.LicensedBook
import catalog.shelf.BookShelf
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableToListSingle
import com.google.gson.JsonObject
import app.core.Resource
import com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfileMapper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License
import com.evsanor.pressreader.android.core.catalog.books.model.Book
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicense
import com.evsanor.pressreader.android.core.net.RequestBuilder
import config.AppUrls
import io.reactivex.disposables.CompositeDisposable
import app.books.BooksSteps as ErrorHandler
import io.reactivex.internal.operators.observable.ObservableConcatMap
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable
import licensing.LicenseResponseMapper
import logging.Logger2
import io.reactivex.internal.util.ErrorMode
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.Single
import com.evsanor.pressreader.android.core.catalog.books.exception.PaidBookException
import io.reactivex.android.schedulers.AndroidSchedulers
import app.books.FeaturedBooksStep as FeaturedBooksMapper
import app.books.CachedBookResultStep as CachedBookResultMapper

class DefaultBooksRepository(
    private val booksService: BookRepository,
    private val searchService: SessionState,
    private val licenseService: ServiceContext,
    private val networkProvider: LocaleRepository,
) : BooksRepository {

    /**
     * The getter is renamed for the JVM because the default getter name would clash with the
     * explicit getBooksResource() override below.
     */
    @get:JvmName("booksResourceValue") var booksResource: Resource<BookPagedResult> = Resource.Loading()
    /**
     * Stays Loading until an availability answer is cached as Success, after which both
     * availability methods return that cached value without a request.
     */
    var availabilityResource: Resource<Boolean> = Resource.Loading()

    override var bannerBooks: List<Book> = emptyList()

    override val catalogSubject = storage.BookmarksRepository.Emitter<com.google.gson.JsonElement>()
    /**
     * Cached licensed books, or null when they still have to be fetched; loadPagedBooks fills it,
     * and containsBook and downloadedBooks read it.
     */
    var books: List<Book>? = null

    override val downloadedBooks: List<Book>
        get() = books ?: emptyList()
    /**
     * Holds the featured-books subscription so that clear() can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Does not touch books, so the licensed-book cache survives a clear.
     */
    override fun clear() {
        bannerBooks = emptyList()
        // CompositeDisposable.clear() disposes every held subscription but lets the container
        // accept new ones, so later loads still work.
        disposables.clear()

        availabilityResource = Resource.Loading()
        booksResource = Resource.Loading()
    }

    override fun getBooksResource(): Resource<BookPagedResult> =
        booksResource

    @Synchronized
    override fun isBooksAvailable(): Single<Boolean> {
        // The log line is built and written on every call, before the cache check, and records the
        // billing flag and the catalog URL.
        val message = "DefaultBooksRepository | isBooksAvailable | " +
            "param == ${AppComponent3.getInstance().getAccountService().billingInformation.isBooksEnabled} | " +
            "url == ${AppUrls.booksCatalog.get()}"
        Logger2.tag("DefaultBooksRepository")
        Logger2.info(message)

        // Marked @Synchronized, so two callers can't run this cache check at the same moment; the
        // Single it returns still runs later, outside the lock.
        if (availabilityResource is Resource.Success) {
            return Single.just((availabilityResource as Resource.Success<Boolean>).data)
        }

        if (isBooksEnabled()) {
            // Asks the service for page 0. On an error the value comes from
            // ResponseMapper.instance, so the Single does not fail. The result goes to
            // BooksRepositoryConsumer and is then mapped to a Boolean by ActionDispatcher, all on
            // the io scheduler.
            return SingleMap(
                SingleDoOnSuccess(
                    SingleOnErrorReturn(booksService.searchBooks(0), ResponseMapper.instance, null),
                    BooksRepositoryConsumer(this, 0)
                ),
                ActionDispatcher(this, 5)
            ).subscribeOn(Schedulers.io()) as Single<Boolean>
        }
        // The feature is off, so the answer is false with no request made and nothing cached.
        return Single.just(false)
    }

    override fun isBooksAvailableSync(): Boolean {
        val message = "DefaultBooksRepository | isBooksAvailableSync | " +
            "param == ${AppComponent3.getInstance().getAccountService().billingInformation.isBooksEnabled} | " +
            "url == ${AppUrls.booksCatalog.get()}"
        Logger2.tag("DefaultBooksRepository")
        Logger2.info(message)

        if (availabilityResource is Resource.Success) {
            return (availabilityResource as Resource.Success<Boolean>).data
        }

        if (isBooksEnabled()) {
            // Blocks the calling thread until the first search page arrives.
            val resource = try {
                val count = booksService.searchBooks(0)
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
                    .metadata?.totalCount ?: 0
                // A missing metadata or totalCount counts as 0. For example, a totalCount of 12
                // gives true and 0 gives false.
                Resource.Success(count > 0, false)
            } catch (e: Exception) {
                Logger2.error(e)
                // A failed request is cached as false too, so later calls return false without
                // retrying until clear() resets the resource.
                Resource.Success(false, false)
            }
            availabilityResource = resource
            return resource.data
        }
        return false
    }

    override fun loadBooksForBannerSync() {
        Logger2.tag("DefaultBooksRepository")
        Logger2.debug("loadBooksForBannerSync")

        try {
            // Blocks until the featured shelf answers. The first argument, 4, goes in as the page
            // parameter of queryBooks.
            val bookResult = queryBooks(
                4,
                null,
                createAllFilter(),
                listOf(BookShelf.featured)
            ).blockingGet()

            bannerBooks =
                bookResult.items
                    ?.let {
                        // The banner needs at least four items. Three results leave it empty,
                        // while four or more are kept as returned.
                        if (it.size < 4) emptyList()
                        else it
                    } ?: emptyList()

        } catch (e: Throwable) {
            Logger2.tag("DefaultBooksRepository")
            Logger2.error(e)
        }
    }

    override fun loadBooks(
        filter: NewspaperFilter,
        query: String?,
        page: Int
    ): Single<BookPagedResult> {

        // A filter for any other publication type gets an empty result without a request.
        if (filter
                .publicationType != Publication.PublicationType.Book
        ) return Single.just(BookPagedResult())

        // The section picks the shelf. For example, JUST_ADDED queries the justadded shelf and ALL
        // queries with no shelf. A null bookFilter or section falls to the else branch and throws.
        return filter
            .bookFilter?.section
            .let {
                when (it) {
                    NewspaperFilter.BookFilter.Section.FEATURED ->
                        loadPagedBooks(page, query, filter) { p, q, f ->
                            queryBooks(p, q, f, listOf(BookShelf.featured))
                        }

                    NewspaperFilter.BookFilter.Section.NEWS_RELEASES ->
                        loadPagedBooks(page, query, filter) { p, q, f ->
                            queryBooks(p, q, f, listOf(BookShelf.newreleases))
                        }

                    NewspaperFilter.BookFilter.Section.JUST_ADDED ->
                        loadPagedBooks(page, query, filter) { p, q, f ->
                            queryBooks(p, q, f, listOf(BookShelf.justadded))
                        }

                    NewspaperFilter.BookFilter.Section.ALL ->
                        loadPagedBooks(page, query, filter) { p, q, f ->
                            queryBooks(p, q, f, emptyList())
                        }

                    else -> throw IllegalStateException("Book type should have filter.")
                }
            }
    }

    override fun loadFeaturedBooks(initialFeaturedBooksResourceCallback: (Resource<BookPagedResult>) -> Unit) {
        // Runs only while booksResource is Loading. Once it holds anything else, the call does
        // nothing and the callback is never invoked.
        if (booksResource is Resource.Loading) {
            booksResource = booksResource.asLoading()

            val featuredFilter = createBooksFilter(
                NewspaperFilter.BookFilter(
                    NewspaperFilter.BookFilter.Section.FEATURED
                ), 0
            )

            // Results go to CallbackRouter with the caller's callback and errors go to
            // ErrorHandler, both on the Android main thread because of observeOn.
            val observer = ConsumerSingleObserver(
                CallbackRouter(this, initialFeaturedBooksResourceCallback, 5),
                ErrorHandler(this, 14)
            )
            // The featured page is requested only after isBooksAvailable emits, through
            // FeaturedBooksMapper with the FEATURED filter built above.
            SingleFlatMap(isBooksAvailable(), FeaturedBooksMapper(this, featuredFilter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
            disposables.add(observer)
        }
    }

    override fun searchBooks(
        query: String,
        page: Int,
        continuePoint: String?
    ): Single<BookPagedResult> =
        if (continuePoint == null) {
            // With no continuation point, this starts a fresh search for the query at the given
            // page.
            booksService.searchBooks(page, query)
        } else {
            // Otherwise it continues the earlier search, and the query string is not sent.
            booksService.continueSearch(page, continuePoint)
        }

    override fun loadBook(book: Book): Single<Book> =
        booksService.getBook(book.id)

    /** Billing sells no book offers here (its stand-in answers unpaid), so no book is ever bought. */
    override fun purchase(book: Book): Single<BookPurchaseProduct> = Single.error(PaidBookException())

    /**
     * Posts the product token to v1/purchase/checkout on the books-purchase URL, or on an empty
     * base when that URL is unset. The response is mapped by ProfileMapper.checkoutResult, and on
     * an error the result comes from ResponseSuccessMapper.instance.
     */
    override fun checkout(bookPurchaseProduct: BookPurchaseProduct): Single<Unit> =
        networkProvider.let { net ->
            RequestBuilder(
                AppUrls.booksPurchase.get() ?: "",
                net.serviceManager.getCurrentService(),
                "v1/purchase/checkout"
            ).apply {
                body = JsonObject().apply {
                    addProperty(
                        "ProductToken",
                        bookPurchaseProduct.productToken
                    )
                }.toString()
            }.post()
                .map(ProfileMapper.checkoutResult)
                .onErrorResumeNext(ResponseSuccessMapper.instance)
        }

    override fun loadLicense(book: Book, isDownload: Boolean): Single<License> {
        // The download content id is preferred only for downloads that have one; otherwise the
        // regular content id is used, and "" when neither exists. For example, a download with no
        // downloadContent but a content id uses the content id.
        val contentId = if (isDownload && book.downloadContent?.id != null) {
            book.downloadContent?.id
        } else if (book.content?.id != null) {
            book.content?.id
        } else {
            ""
        }

        // An empty or null id ends in an error Single reading "No content", and no request is
        // sent.
        if (!contentId.isNullOrEmpty()) {
            val request = RequestBuilder(
                AppUrls.booksContent.get(),
                licenseService.serviceManager.getCurrentService(),
                "v1/content/$contentId/license"
            )
            // The device key goes in the JSON body as "deviceKey".
            request.body = JsonObject().apply {
                addProperty("deviceKey", licenseService.device.getKey().toString())
            }.toString()
            // The post response is mapped to a License by LicenseResponseMapper.
            return SingleMap(request.post(), LicenseResponseMapper(licenseService, 4))
        }
        return Single.error(Exception("No content"))
    }

    override fun renewLicense(book: Book): Single<BookRenewLicense> =
        book.id?.let {
            // Posts to v1/books/{id}/license/renew on the base URL and maps the reply with
            // SuccessConsumer; a book without an id gets an error Single instead.
            networkProvider.let { net ->
                SingleMap(
                    RequestBuilder(
                        net.getBaseUrl(),
                        net.serviceManager.getCurrentService(),
                        "v1/books/${it}/license/renew"
                    ).post(),
                    SuccessConsumer(net, 3)
                )
            }
        } ?: Single.error(Exception("Book id can not be null."))

    /**
     * A book without an id is treated as FreeAccess with no request. Otherwise the effective
     * license is fetched, mapped by CallbackDispatcher and then passed with the book to
     * EffectiveLicenseMapper.
     */
    override fun getEffectiveLicense(book: Book): Single<BookAccessState> =
        book.id?.let {
            networkProvider.let { net ->
                RequestBuilder(
                    net.getBaseUrl(),
                    net.serviceManager.getCurrentService(),
                    "v1/books/${it}/licenses/effective"
                ).get()
                    .map(CallbackDispatcher(net, 6))
            }.flatMap(EffectiveLicenseMapper(this, book, 0))
        } ?: Single.just(BookAccessState.FreeAccess.INSTANCE)

    /**
     * Returns false for a null book or an unfilled cache. Otherwise it compares each cached book
     * id with the licensed book's cid.
     */
    override fun containsBook(book: LicensedBook?): Boolean =
        book?.let { licensedBook ->
            books?.any {
                it.id == licensedBook.cid
            }
        } ?: false

    /** The licensed books are read again on the next page, e.g. after the downloading limit was hit. */
    override fun refreshDownloads() {
        books = null
    }

    /**
     * A non-null query is treated as a continuation point for continueSearch, and the filter and
     * shelves are then ignored. Otherwise it runs a search with an empty query string, where each
     * filter field becomes a one-item list or null.
     */
    fun queryBooks(
        page: Int,
        query: String?,
        filter: NewspaperFilter,
        shelves: List<BookShelf>
    ): Single<BookPagedResult> =
        query?.let { booksService.continueSearch(page, it) }
            ?: filter.run {
                booksService.searchBooks(
                    page,
                    "",
                    bookFilter?.categoryId?.let { listOf(it) },
                    bookFilter?.publisherId?.let { listOf(it) },
                    language?.isoCode?.let { listOf(it) },
                    bookFilter?.let {
                        val collectionId = it.collectionId
                        val collectionName = it.collectionName
                        // A collection is sent only when both its id and its name are set; if
                        // either is missing, no collection filter is sent.
                        if (collectionId != null && collectionName != null) listOf(Pair(collectionId, collectionName))
                        else null
                    },
                    shelves
                )
            }

    /**
     * Every section in loadBooks goes through here with its own pageLoader, which is handed on to
     * CachedBookResultMapper with the page, query and filter.
     */
    fun loadPagedBooks(
        page: Int,
        query: String?,
        filter: NewspaperFilter,
        pageLoader: (Int, String?, NewspaperFilter) -> Single<BookPagedResult>
    ): Single<BookPagedResult> {
        // The licensed books are fetched once and then kept in memory
        val licensedBooks = books?.let { Single.just(it) }
            ?: networkProvider.let { net ->
                val licenses = SingleMap(
                    RequestBuilder(
                        net.getBaseUrl(),
                        net.serviceManager.getCurrentService(),
                        "v1/licenses/effective"
                    ).get(),
                    ActionDispatcher(net, 6)
                )
                // Turns the mapped license response into a stream of its items using
                // CustomProfileMapper.instance.
                val licenseItems = SingleFlatMapIterableObservable(licenses, CustomProfileMapper.instance)
                // Checks the prefetch value before it is passed to the concat operator below; it
                // throws if the value is not positive.
                ObjectHelper.verifyPositive(2, "prefetch")
                // Each license item is turned into books by BookPrefetcher, one item after another
                // in order. With ErrorMode.IMMEDIATE, the first error ends the whole stream.
                val bookItems = ObservableConcatMap(licenseItems, BookPrefetcher(this, 3) as io.reactivex.functions.Function<Any, io.reactivex.Observable<Book>>, 2, ErrorMode.IMMEDIATE)
                ObjectHelper.verifyPositive(16, "capacityHint")
                // Collects the books into one list, with 16 as the starting capacity, and passes
                // the list to BooksRepositoryConsumer on success.
                SingleDoOnSuccess(ObservableToListSingle<Book, MutableList<Book>>(bookItems, 16), BooksRepositoryConsumer(this, 1))
            }

        // If the licensed-book step fails, its value comes from ProfileMapper.licensedBooks. That
        // value then flows through LicensedBooksMapper and on to CachedBookResultMapper, which
        // receives the page loader.
        return SingleFlatMap(
            SingleFlatMap(
                SingleOnErrorReturn(licensedBooks, ProfileMapper.licensedBooks, null),
                LicensedBooksMapper(this, page, query, filter)
            ),
            CachedBookResultMapper(
                pageLoader,
                page,
                query,
                filter,
                this
            )
        )
    }

    /**
     * True only when the user is not a guest, billing enables books and the catalog URL is
     * non-null and non-empty. For example, a guest gets false whatever the other two values are.
     */
    fun isBooksEnabled(): Boolean =
        AppComponent3.getInstance().getUserService().isGuest().let { isGuest ->
            AppComponent3.getInstance().getAccountService().billingInformation.isBooksEnabled.let {
                AppUrls.booksCatalog.get()
                    .let { url ->
                        url?.isNotEmpty() == true && it && !isGuest
                    }
            }
        }
}

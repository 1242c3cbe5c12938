package app.books

import app.api.ResponseSuccessMapper
import app.core2.BookRepository
import catalog.shelf.BookShelf
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesCategory
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesLanguage
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesRequest
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchContributorRequest
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchRequestBody
import com.evsanor.pressreader.android.core.net.RequestBuilder
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * A books search narrowed by a books filter as NewspaperFilter.BookFilter keeps it (ids as text):
 * categories, publishers, languages and a collection as an (id, name) condition. Ids that are not
 * numbers are left out of the number-only conditions. Without a fallback service nothing is sent
 * and an empty page is returned, as BookRepository.searchBooks does.
 */
fun BookRepository.searchBooks(
    pageNumber: Int,
    searchQuery: String?,
    categories: List<String>?,
    publishers: List<String>?,
    languages: List<String>?,
    collections: List<Pair<String, String>>?,
    shelves: List<BookShelf>
): Single<BookPagedResult> {
    val service = serviceManager.fallbackService ?: return Single.just(BookPagedResult(null, null, null, 7, null))
    val categoryIds = categories?.mapNotNull { it.toIntOrNull() }
    val conditions = collections?.mapNotNull { (id, name) -> id.toIntOrNull()?.let { BookSearchContributorRequest(it, name) } }
    val aggregates = BookSearchAggregatesRequest(
        BookSearchAggregatesLanguage(null, "alpha", true),
        BookSearchAggregatesCategory(null, "alpha", true, categoryIds?.firstOrNull())
    )
    val body = BookSearchRequestBody(searchQuery, null, categoryIds, null, conditions, publishers, pageNumber, shelves,
        languages, aggregates, 0, null)
    val request = RequestBuilder(regionCode, service, "v1/books/search")
    request.body = gson.toJson(body)
    return request.post().map { parseResult(it) }
}

/**
 * The failure step of the books checkout. ResponseSuccessMapper is the list-to-stream step and has
 * nothing to give a failed checkout, so the failure passes on unchanged: a checkout never counts as
 * done when the server refused it.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> Single<T>.onErrorResumeNext(mapper: ResponseSuccessMapper): Single<T> =
    onErrorResumeNext(Function<Throwable, SingleSource<out T>> { Single.error(it) })

/** FeaturedBooksMapper as the typed step SingleFlatMap takes: availability in, the featured page out. */
class FeaturedBooksStep(repository: DefaultBooksRepository, featuredFilter: NewspaperFilter) :
    Function<Boolean, SingleSource<BookPagedResult>> {
    private val mapper = FeaturedBooksMapper(repository, featuredFilter)

    @Suppress("UNCHECKED_CAST")
    override fun apply(available: Boolean): SingleSource<BookPagedResult> =
        mapper.apply(available) as SingleSource<BookPagedResult>
}

/** CachedBookResultMapper as the typed step SingleFlatMap takes: the cached page in, the page to show out. */
class CachedBookResultStep(
    request: (Int, String?, NewspaperFilter) -> Single<BookPagedResult>,
    count: Int,
    token: String?,
    filter: NewspaperFilter,
    repository: DefaultBooksRepository
) : Function<BookPagedResult, SingleSource<BookPagedResult>> {
    private val mapper = CachedBookResultMapper(request, count, token, filter, repository)

    @Suppress("UNCHECKED_CAST")
    override fun apply(cached: BookPagedResult): SingleSource<BookPagedResult> =
        mapper.apply(cached) as SingleSource<BookPagedResult>
}

package app.hub

import androidx.lifecycle.MutableLiveData
import app.core.Resource
import catalog2.PublicationsSearchViewModel
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import io.reactivex.Single
import io.reactivex.internal.observers.ConsumerSingleObserver
import remote.PublicationItem
import search.SearchService

/** The publications search session of the search screen (its sessionManager). */
val catalog2.SearchViewModel.publicationsSearch: PublicationsSearchViewModel
    get() = sessionManager

/** The session's publications results (resultLiveData). */
val PublicationsSearchViewModel.searchResult: MutableLiveData<Resource<PublicationsSearchResult>>
    get() = resultLiveData

/** The service the session's searches go through. */
val PublicationsSearchViewModel.searchService: SearchService
    get() = searchRepository

/** The filter of the current search: its services and query text. */
val PublicationsSearchViewModel.searchParams: NewspaperFilter
    get() = filter

/** The request loading the next page, kept so disposeSearch() stops it with the search. */
var PublicationsSearchViewModel.loadMoreDisposable: ConsumerSingleObserver<*>?
    get() = loadDisposable
    set(value) {
        loadDisposable = value
    }

/** The query text of the filter. */
val NewspaperFilter.text: String?
    get() = query

/** One page of publication hits from offset on, in the given order. */
fun SearchService.searchNewspapers(service: Service, query: String, offset: Int, sort: SearchService.SortType): Single<List<PublicationItem>> =
    search(service, query, offset, sort)

/** Whether the resource holds a finished, successful result. */
val Resource<*>.isSuccess: Boolean
    get() = this is Resource.Success<*>

/**
 * The state published while more results load. Only a first load (loadingMore false) keeps a
 * cached copy of the data; loading more is a plain Loading, which stops further page requests
 * until it ends.
 */
fun <T> Resource<T>.toLoading(loadingMore: Boolean): Resource<T> =
    if (loadingMore) Resource.Loading() else Resource.Cached(getData(), stale)

/*
 * Reacts to search events for SearchViewModel, with the role fixed by kind. Kind 0 receives each
 * debounced SearchRequest. For a non-empty query it cancels the running search, resets paging,
 * shows the current results as cached and fetches the first page, sending the outcome to
 * MultiTypeConsumer and CallbackHandler. A null request or an empty query cancels the search
 * instead. Any other kind takes a Throwable and posts a Failure with its message to
 * articlesLiveData.
 */
package catalog2;

import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;

import app.catalog.CallbackHandler;
import app.core.Resource;
import app.dispatch.MultiTypeConsumer;
import search.SearchRequest;

public final class SearchResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final SearchViewModel owner;

    @Override
    public final void accept(Object obj) {
        // This stays null when the results LiveData has no value yet. In that case no interim
        // value is posted, and null is what both handlers receive.
        Resource.Cached cachedOrNull = null;
        int i = kind;
        if (i == 0) {
            SearchViewModel searchViewModel = owner;
            SearchRequest searchRequest = (SearchRequest) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
            if (searchRequest != null) {
                String query = searchRequest.params.getQuery();
                if (query != null && query.length() != 0) {
                    // Clearing first disposes the earlier search, so its late reply cannot reach
                    // the handlers of the new one.
                    searchViewModel.searchDisposables.clear();
                    // Together with the continuation value 0 passed below, this makes every new
                    // query start from the first page.
                    searchViewModel.offset = 0;
                    Resource<ArticlesSearchResult> value = searchViewModel.searchResultsLiveData.getValue();
                    if (value != null) {
                        // The shown results stay visible as a Cached copy while the new search
                        // runs.
                        cachedOrNull = Resource.cachedDefaults(value, null, true, 1, null);
                    }
                    if (cachedOrNull != null) {
                        searchViewModel.searchResultsLiveData.setValue(cachedOrNull);
                    }
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = searchViewModel.searchDisposables;
                    // The page size comes from the request itself, not from the view model's
                    // pageSize field, and the sort order is whatever sortOrder holds at this
                    // moment.
                    io.reactivex.Single fetchSearchResults = searchViewModel.fetchSearchResults(searchRequest.params, searchRequest.pageSize, 0, searchViewModel.sortOrder);
                    MultiTypeConsumer onResults = new MultiTypeConsumer(searchViewModel, cachedOrNull, searchRequest, 4);
                    CallbackHandler onError = new CallbackHandler(searchViewModel, cachedOrNull, 10);
                    io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onResults, onError);
                    fetchSearchResults.subscribe(observer);
                    compositeDisposable.add(observer);
                    return;
                }
            }
            // Empty query: cancel running searches and reset the results
            searchViewModel.searchDisposables.clear();
            androidx.fragment.app.l_2.h(searchViewModel.searchResultsLiveData);
            return;
        }
        SearchViewModel searchViewModel2 = owner;
        Throwable error = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchViewModel2, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        if (message == null) {
            // A missing message becomes an empty string in the Failure.
            message = "";
        }
        searchViewModel2.articlesLiveData.setValue(new Resource.Failure<>(message, false, null, 12));
    }

    public SearchResultConsumer(SearchViewModel searchViewModel, int i) {
        this.kind = i;
        this.owner = searchViewModel;
    }
}

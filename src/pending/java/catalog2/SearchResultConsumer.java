package catalog2;

import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;

import app.catalog.CallbackHandler;
import core.Resource;
import app.dispatch.MultiTypeConsumer;
import search.SearchRequest;

/**
 * One consumer for two callbacks, chosen by kind: 0 handles a debounced SearchRequest, any other
 * value handles a Throwable from a search.
 */
public final class SearchResultConsumer implements nn.e {
    public final int kind;
    public final SearchViewModel owner;

    @Override
    public final void accept(Object obj) {
        Resource.Cached cachedOrNull = null;
        int i = kind;
        if (i == 0) {
            SearchViewModel searchViewModel = owner;
            SearchRequest searchRequest = (SearchRequest) obj;
            xo.i_2.f(searchViewModel, "this$0");
            if (searchRequest != null) {
                String query = searchRequest.params.getQuery();
                if (query != null && query.length() != 0) {
                    // Pending searches are disposed first so an earlier, slower request cannot
                    // publish over the results of this one.
                    searchViewModel.searchDisposables.d();
                    // A new query always restarts paging from offset 0.
                    searchViewModel.offset = 0;
                    Resource<ArticlesSearchResult> value = searchViewModel.searchResultsLiveData.d();
                    if (value != null) {
                        // The current value, if any, is republished as a copy with true as its
                        // second argument, and that copy is also passed to both callbacks below.
                        cachedOrNull = Resource.copy$default(value, null, true, 1, null);
                    }
                    if (cachedOrNull != null) {
                        searchViewModel.searchResultsLiveData.l(cachedOrNull);
                    }
                    mn.a_2 compositeDisposable = searchViewModel.searchDisposables;
                    kn.u_2 fetchSearchResults = searchViewModel.fetchSearchResults(searchRequest.params, searchRequest.pageSize, 0, searchViewModel.sortOrder);
                    MultiTypeConsumer onResults = new MultiTypeConsumer(searchViewModel, cachedOrNull, searchRequest, 4);
                    CallbackHandler onError = new CallbackHandler(searchViewModel, cachedOrNull, 10);
                    rn.g_2 observer = new rn.g_2<>(onResults, onError);
                    fetchSearchResults.d(observer);
                    // Registered in searchDisposables so the next query, or an empty one, cancels
                    // it.
                    compositeDisposable.b(observer);
                    return;
                }
            }
            // Empty query: cancel running searches and reset the results
            searchViewModel.searchDisposables.d();
            androidx.fragment.app.l_2.h(searchViewModel.searchResultsLiveData);
            return;
        }
        SearchViewModel searchViewModel2 = owner;
        Throwable error = (Throwable) obj;
        xo.i_2.f(searchViewModel2, "this$0");
        xo.i_2.f(error, "error");
        String message = error.getMessage();
        // A null message becomes "" so the Failure always carries a string.
        if (message == null) {
            message = "";
        }
        searchViewModel2.articlesLiveData.l(new Resource.Failure<>(message, false, null, 12));
    }

    public SearchResultConsumer(SearchViewModel searchViewModel, int i) {
        this.kind = i;
        this.owner = searchViewModel;
    }
}

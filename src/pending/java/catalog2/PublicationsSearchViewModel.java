package catalog2;

import androidx.lifecycle.g0_2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchQuery;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import java.util.concurrent.TimeUnit;

import cache.BoundedCache;
import app.catalog.CatalogFiltersKt;
import core.Resource;
import queries.QueryHandler;
import search.SearchService;

/**
 * Search state for publications. Queries go through queryRelay and a 300 ms time operator before
 * QueryHandler sees them.
 */
public final class PublicationsSearchViewModel {
    public final int pageSize;
    public final fo.b_2<PublicationsSearchQuery> queryRelay;
    public ao.c_2 queryDisposable;
    public final ko.k_2 serviceLazy;
    public final SearchService searchRepository;
    public rn.g_2 loadDisposable;
    public NewspaperFilter filter;
    public rn.g_2 searchDisposable;
    public SearchService.SortType sortingOption;
    public final g0_2<Resource<PublicationsSearchResult>> resultLiveData;

    /**
     * Only pushes the query onto the relay. The search itself runs when QueryHandler receives it.
     */
    public final void search(String query, SearchService.SortType sorting) {
        xo.i_2.f(sorting, "sorting");
        queryRelay.r(new PublicationsSearchQuery(query, sorting));
    }

    /**
     * The filter is reset in every case. The live data is only touched when it is not Loading, and
     * the return value says whether it was.
     */
    public final boolean resetFilter() {
        filter = CatalogFiltersKt.createAllFilter();

        if(!(resultLiveData.d() instanceof Resource.Loading)) {
            androidx.fragment.app.l_2.h(resultLiveData);
            return true;
        }

        return false;
    }

    /**
     * Each reference is nulled after disposal, so repeated calls do nothing.
     */
    public final void disposeSearch() {
        rn.g_2 dispatchedDisposable = loadDisposable;

        if(dispatchedDisposable != null) {
            on.b_2.dispose(dispatchedDisposable);
            loadDisposable = null;
        }

        rn.g_2 activeSearch = searchDisposable;
        if(activeSearch != null) {
            on.b_2.dispose(activeSearch);
            searchDisposable = null;
        }
    }

    public PublicationsSearchViewModel() {
        pageSize = 18;
        queryRelay = new fo.b_2<>();
        serviceLazy = (ko.k_2) ko.e.b(CatalogSupplier.instance);
        // The cache bound matches the page size of 18.
        searchRepository = new SearchService(new BoundedCache(pageSize));
        filter = CatalogFiltersKt.createAllFilter();
        resultLiveData = new g0_2<>();
        sortingOption = SearchService.SortType.Relevance;

        // Starts as Loading so observers see a state before the first query.
        resultLiveData.l(new Resource.Loading<>());
        kn.i_2 queries = new tn.x_2<>(queryRelay);
        queryDisposable = (ao.c_2) queries.f(300L, TimeUnit.MILLISECONDS)
                .q(go.a_2.b)
                .k(ln.a_2.a())
                .l(new QueryHandler(this, 22));
    }
}

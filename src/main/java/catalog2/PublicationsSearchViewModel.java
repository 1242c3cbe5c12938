/*
 * Holds publication search results. search pushes a query with a sort option into queryRelay. That
 * stream keeps only the newest item under backpressure, is debounced by 300 ms and reaches
 * ActionDispatcher on the main thread. Results live in resultLiveData, also exposed as
 * publicationsState. disposeSearch ends the loads tracked in loadDisposable and searchDisposable.
 */
package catalog2;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchQuery;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import java.util.concurrent.TimeUnit;

import cache.BoundedCache;
import app.catalog.CatalogFiltersKt;
import app.core.Resource;
import analytics.ActionDispatcher;
import search.SearchService;

public final class PublicationsSearchViewModel {
    /**
     * Fixed at 18, and also the size given to the BoundedCache behind searchRepository.
     */
    public final int pageSize;
    public final io.reactivex.processors.PublishProcessor<PublicationsSearchQuery> queryRelay;
    public io.reactivex.internal.subscribers.LambdaSubscriber queryDisposable;
    public final kotlin.Lazy serviceLazy;
    public final SearchService searchRepository;
    public io.reactivex.internal.observers.ConsumerSingleObserver loadDisposable;
    public NewspaperFilter filter;
    public io.reactivex.internal.observers.ConsumerSingleObserver searchDisposable;
    public SearchService.SortType sortingOption;
    public final MutableLiveData<Resource<PublicationsSearchResult>> resultLiveData;
    /** The publications results under the name the search callbacks use (the same LiveData). */
    public final MutableLiveData<Resource<PublicationsSearchResult>> publicationsState;

    public final void search(String query, SearchService.SortType sorting) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sorting, "sorting");
        // Only sorting is null-checked, so a null query is passed on as it is.
        queryRelay.onNext(new PublicationsSearchQuery(query, sorting));
    }

    /**
     * Returns true and passes resultLiveData to l_2.h only when the current value is not Loading.
     */
    public final boolean resetFilter() {
        filter = CatalogFiltersKt.createAllFilter();

        if(!(resultLiveData.getValue() instanceof Resource.Loading)) {
            androidx.fragment.app.l_2.h(resultLiveData);
            return true;
        }

        return false;
    }

    public final void disposeSearch() {
        io.reactivex.internal.observers.ConsumerSingleObserver dispatchedDisposable = loadDisposable;

        if(dispatchedDisposable != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(dispatchedDisposable);
            // Each field is nulled after disposal, so a second call does nothing.
            loadDisposable = null;
        }

        io.reactivex.internal.observers.ConsumerSingleObserver activeSearch = searchDisposable;
        if(activeSearch != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(activeSearch);
            searchDisposable = null;
        }
    }

    public PublicationsSearchViewModel() {
        pageSize = 18;
        queryRelay = io.reactivex.processors.PublishProcessor.create();
        serviceLazy = (kotlin.Lazy) kotlin.LazyKt.lazy(CatalogSupplier.instance);
        // Each view model gets its own SearchService and cache.
        searchRepository = new SearchService(new BoundedCache(pageSize));
        filter = CatalogFiltersKt.createAllFilter();
        resultLiveData = new MutableLiveData<>();
        publicationsState = resultLiveData;
        sortingOption = SearchService.SortType.Relevance;

        // Starts as Loading, so resetFilter returns false until a result is set.
        resultLiveData.setValue(new Resource.Loading<>());
        io.reactivex.Flowable queries = new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(queryRelay);
        queryDisposable = (io.reactivex.internal.subscribers.LambdaSubscriber) queries.debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatcher(this, 22));
    }
}

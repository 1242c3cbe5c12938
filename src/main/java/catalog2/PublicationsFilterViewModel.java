/*
 * Holds a catalogue filter screen's filter and results. Queries sent to submitQuery are debounced
 * and reach QueryObserver on the main thread. search clones currentFilter with the query and a
 * service, shows the old result as Cached, and loads newspapers from the catalogue repository into
 * resultLiveData. Only one load runs at a time, because search disposes the previous one before
 * starting.
 */
package catalog2;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import java.util.concurrent.TimeUnit;

import books.QueryObserver;
import app.catalog.CallbackHandler;
import app.catalog.CatalogFiltersKt;
import app.di.AppComponent3;
import app.core.Resource;
import app.dispatch.CallbackDispatcher;
import filters.SearchFilterFunction;
import catalog.CatalogRepository;

public final class PublicationsFilterViewModel {
    /**
     * The running search load, or null when none runs.
     */
    public io.reactivex.disposables.Disposable loadDisposable;
    public final boolean isFavoritesOnly;
    public final boolean isCaching;
    public final boolean isPaged;
    public final boolean isLocal;
    public final boolean isRetryable;
    public final io.reactivex.processors.PublishProcessor<String> queryRelay;
    public final kotlin.Lazy serviceLazy;
    public final PagingState pagingState;
    public NewspaperFilter currentFilter;
    public final MutableLiveData<Resource<PublicationsSearchResult>> resultLiveData;
    /**
     * Subscription to the debounced query stream, made in the constructor.
     */
    public io.reactivex.internal.subscribers.LambdaSubscriber searchDisposable;

    /**
     * After this, queryRelay has no subscriber, so later submitQuery calls reach nothing.
     */
    public final void cancelSearch() {
        io.reactivex.internal.subscribers.LambdaSubscriber subscription = searchDisposable;
        if(subscription != null) {
            io.reactivex.internal.subscriptions.SubscriptionHelper.cancel(subscription);
        }

        io.reactivex.disposables.Disposable loadingDisposable = loadDisposable;

        if(loadingDisposable != null) {
            loadingDisposable.dispose();
        }

        disposeLoad();
    }

    public final void disposeLoad() {
        io.reactivex.disposables.Disposable loadingDisposable = loadDisposable;

        if(loadingDisposable != null) {
            if(loadingDisposable != null) {
                loadingDisposable.dispose();
            }
            // Nulling the field makes a repeated call a no-op.
            loadDisposable = null;
        }
    }

    public final void submitQuery(String query) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        queryRelay.onNext(query);
    }

    /**
     * Replaces the filter with the all-filter. Returns true and passes resultLiveData to l_2.h
     * only when its value is not Loading.
     */
    public final boolean resetFilter() {
        currentFilter = CatalogFiltersKt.createAllFilter();
        if(!(resultLiveData.getValue() instanceof Resource.Loading)) {
            androidx.fragment.app.l_2.h(resultLiveData);
            return true;
        }
        return false;
    }

    public final void search(String query) {

        Service service;

        // Uses the filter's first service, otherwise the current one. With neither, the method
        // returns without loading.
        if(!currentFilter.services.isEmpty()) {
            service = currentFilter.services.get(0);
        } else {
            service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        }
        if(service == null) return;

        // A clone is changed, so the previous currentFilter object keeps its values.
        NewspaperFilter requestFilter = currentFilter.clone();
        requestFilter.query = query;
        state.query = query;
        // Favorites mode keeps every service of the filter, while other modes narrow it to the
        // chosen one.
        if(currentFilter.mode == NewspaperFilter.Mode.Favorites) {
            requestFilter.setServices(currentFilter.services);
        } else {
            requestFilter.setService(service);
        }

        currentFilter = requestFilter;
        // The previous load is disposed first, so its result cannot overwrite the new one.
        disposeLoad();

        Resource cachedResource = resultLiveData.getValue();

        if(cachedResource != null) {
            // The old result stays visible, marked Cached, while the new load runs. setValue
            // requires this method to run on the main thread.
            cachedResource = Resource.cachedDefaults(cachedResource, null, false, 3, null);
            if(cachedResource != null) {
                resultLiveData.setValue(cachedResource);
            }
        }

        io.reactivex.Single catalogRepoLoadPromise = getSearchRepository().getNewspapers(requestFilter);
        io.reactivex.Single filterPromise = new io.reactivex.internal.operators.single.SingleMap<>(catalogRepoLoadPromise, new SearchFilterFunction(this, requestFilter, 4)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Success goes to CallbackHandler and errors go to CallbackDispatcher, both with the
        // resource shown before the load.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new CallbackHandler(this, cachedResource, 8),
                new CallbackDispatcher(this, cachedResource, 15));
        filterPromise.subscribe(observer);
        loadDisposable = observer;
    }

    public final CatalogRepository getSearchRepository() {
        return (CatalogRepository) serviceLazy.getValue();
    }

    public PublicationsFilterViewModel(boolean isFavOnly, boolean isRetryable, int mask) {
        // Bits of mask select the default value of each flag
        boolean favoritesOnly = (mask & 1) != 0 ? false : isFavOnly;
        boolean caching = (mask & 2) != 0;
        boolean paged = (mask & 4) != 0;
        boolean local = (mask & 8) != 0;
        boolean retryable = (mask & 16) != 0 ? false : isRetryable;
        this.isFavoritesOnly = favoritesOnly;
        this.isCaching = caching;
        this.isPaged = paged;
        this.isLocal = local;
        this.isRetryable = retryable;
        this.queryRelay = io.reactivex.processors.PublishProcessor.create();
        this.serviceLazy = (kotlin.Lazy) kotlin.LazyKt.lazy(RepositorySupplier.instance);
        this.pagingState = new PagingState();
        this.currentFilter = CatalogFiltersKt.createAllFilter();
        this.resultLiveData = new MutableLiveData<>();
        // Starting as Loading makes resetFilter return false until a result arrives.
        this.resultLiveData.setValue(new Resource.Loading<>());
        io.reactivex.Flowable queries = new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(queryRelay);
        // Backpressure keeps only the newest query, and the 300 ms debounce passes a query only
        // after a pause. Example: "a", "ab", "abc" typed within 300 ms deliver only "abc".
        this.searchDisposable = (io.reactivex.internal.subscribers.LambdaSubscriber) queries.debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new QueryObserver(this, 28));
    }

    public PublicationsFilterViewModel() {
        this(false, false, 31);
    }

    /** Cancels the running search and the running load. */
    public final void clear() {
        cancelSearch();
        disposeLoad();
    }

    /** The last search asked for, so that a retry can run it again. */
    public final SearchState state = new SearchState();

    /** The query of the last search; null before the first. */
    public static final class SearchState {
        public String query;
    }
}

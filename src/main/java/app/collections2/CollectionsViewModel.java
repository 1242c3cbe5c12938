/*
 * Holds the state of a collections screen and of the newspapers in one issue, each exposed as
 * LiveData that starts in Loading. init stores the given fields once. It then either publishes the
 * collections it was handed or calls loadCollections, which fetches them through fetchCollections.
 * fetchCollections chooses between two paths: a cache-or-network path for today's edition, keyed
 * by the configured newspaper id, and h_2.e0 for a named issue. When caching is off and the id is
 * valid, init also asks the catalog repository for the issue's newspapers.
 */
package app.collections2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.account.DispatchCallable;
import app.api.ApiRequests;
import app.api.ServiceManager;
import app.cache.CollectionsCache;
import app.callbacks2.DispatchingConsumer;
import app.callbacks2.ErrorDispatcher;
import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.di.AppComponent3;
import app.errors.ErrorHandler;
import app.handlers.ResultHandler;
import app.collections.RadioList;
import app.services.ResponseParser;
import app.ui.dispatch.CallbackDispatcher;
import app.util.StringUtils;

import catalog.CatalogRepository;

import config.AppConfig;

import java.util.List;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.core.Resource;
import app.core.ResourceProvider;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.single.SingleDoAfterSuccess;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

import app.util2.h_2;

public final class CollectionsViewModel extends ViewModel {

    public final ResourceProvider resourcesManager;

    /**
     * Each request subscription made by init and loadCollections is added here, so all of them can
     * be disposed together with the model.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // Cached data
    public List<? extends Collection> collections;
    public String collectionTitle;
    /**
     * Set by the first init call that gets a non-null id; once it is non-null, later init calls do
     * nothing. loadCollections passes it on to fetchCollections.
     */
    public String issueId;

    // Data sources
    public final Lazy<CatalogRepository> api = LazyKt.lazy(ApiFactory.INSTANCE);
    /**
     * Only init moves this state out of Loading, and only when caching is disabled and the issue
     * id is valid.
     */
    public final MutableLiveData<Resource<Publication>> newspapersState = new MutableLiveData<>();

    /**
     * Moves to Cached(null, 3) when a fetch starts, or straight to Success when init is given both
     * a title and a list.
     */
    public final MutableLiveData<Resource<RadioList>> collectionsState = new MutableLiveData<>();

    /**
     * loadCollections only fetches while the collections state is still Loading, so both states
     * must start there.
     */
    public CollectionsViewModel(ResourceProvider resourcesManager) {
        this.resourcesManager = resourcesManager;
        collectionsState.setValue(new Resource.Loading<>());
        newspapersState.setValue(new Resource.Loading<>());
    }

    public final Single<RadioList> fetchCollections(Service service, String issueId) {
        Single result;

        // A null id and an empty id both select today's edition, which is read from the temporary
        // cache or the network instead of by issue.
        boolean isTodayIssue = issueId == null || issueId.length() == 0;

        // A special case where we have no todays issueId
        if (isTodayIssue) {
            CollectionsCache collectionsCache = AppComponent3.getInstance().collectionsCache;

            // Today's edition uses its own temporary cache key
            String id = getSettings().newspaperId;
            // For example, a newspaperId of "abc" gives the key "collections_temporary_cache_abc".
            String cacheKey = "collections_temporary_cache_" + id;

            Single source;
            // A fresh entry is read back through DispatchCallable on subscription. Otherwise the
            // network response is passed, after each success, to a ServiceManager built with the
            // cache and this key.
            if (CollectionsCache.isFresh(cacheKey, 3600000L)) {
                source = new SingleFromCallable<>(new DispatchCallable(cacheKey, 8));
            } else {
                source = new SingleDoAfterSuccess<>(
                        ApiRequests.collectionsRequest(service, id),
                        new ServiceManager(collectionsCache, true, cacheKey));
            }

            // Both today paths map the raw result first through CallbackDispatcher and then
            // through ResponseParser.RADIO_WRAPPER to produce the RadioList.
            result = new SingleMap<>(new SingleMap<>(source, new CallbackDispatcher(this, 7)), ResponseParser.RADIO_WRAPPER);
        } else {
            result = h_2.e0(service, issueId);
        }

        // Applied to both paths, so the work runs on the io scheduler and subscribers get results
        // on the main thread, where LiveData.setValue may be called.
        return
                result
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public final boolean isCachingEnabled() {
        return AppComponent3.getInstance().getConfig().settings.cachingEnabled;
    }

    /**
     * A null id leaves issueId null, so a later call still runs in full.
     */
    public final void init(String id, List<? extends Collection> collections, String collectionTitle) {
        if (this.issueId == null) {
            issueId = id;
            this.collections = collections;
            this.collectionTitle = collectionTitle;

            // Newspapers are requested only when caching is disabled and the id passes
            // StringUtils.isValidIssueId. Success goes to ResultHandler and failure to
            // ErrorHandler, both on the main thread.
            if (!isCachingEnabled() && StringUtils.isValidIssueId(id)) {
                NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
                filter.issueId = this.issueId;
                newspapersState.setValue(new Resource.Cached<>(null, 3));
                Single newspapers = api.getValue().getNewspapers(filter).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResultHandler(this, 21), new ErrorHandler(this, 24));
                newspapers.subscribe(observer);
                disposables.add(observer);
            }

            // With both a title and a list, the collections are published as Success without any
            // request. If either one is null, they are fetched instead.
            if (this.collectionTitle != null && this.collections != null) {
                RadioList collectionLocal = new RadioList((java.util.Collection) this.collections);
                collectionLocal.title = this.collectionTitle;
                collectionsState.setValue(new Resource.Success<>(collectionLocal, false));
            } else {
                loadCollections();
            }
        }
    }

    public final void loadCollections() {
        Service service = app.session.ServiceProvider.getCurrentService();
        Resource<RadioList> state = collectionsState.getValue();
        // The state leaves Loading right below, so a second call while a fetch is pending returns
        // here without fetching again.
        if (service == null || !(state instanceof Resource.Loading<?>))
            return;

        collectionsState.setValue(new Resource.Cached<>(null, 3));

        // issueId may still be null here, and then fetchCollections uses today's edition.
        Single<RadioList> request = fetchCollections(service, issueId);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new DispatchingConsumer(this, 28), new ErrorDispatcher(this, 24));
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Read from the global config at each call; fetchCollections uses its newspaperId to build
     * today's cache key.
     */
    public final AppConfig.Settings getSettings() {
        return AppComponent3.getInstance().getConfig().settings;
    }

    /**
     * A zero-argument function that the api Lazy calls on its first getValue to take the catalog
     * repository from AppComponent3.
     */
    public static final class ApiFactory extends Lambda<CatalogRepository> implements Function0<CatalogRepository> {
        public static final ApiFactory INSTANCE = new ApiFactory();

        public ApiFactory() {
            super(0);
        }

        @Override
        public final CatalogRepository invoke() {
            return AppComponent3.getInstance().getCatalog();
        }
    }
}

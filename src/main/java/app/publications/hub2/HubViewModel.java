/*
 * Backs the publications hub screen. It loads the list of titles through a NewspaperFilter, turns
 * them into a PublicationsHubItem on the computation scheduler, then fills in latest issues and
 * publishes everything through resultLiveData as Cached, Success or Failure resources. Loads start
 * in subscribe and start again in reload, sortBy and refresh. loadNewspapers feeds
 * onFilteredResult, whose HubLoadListener requests issues; those come back through
 * onNewspapersLoaded or onTitleBatchLoaded. A separate RSS name feed goes to rssLiveData, and
 * onCleared releases the subscriptions and caches of the helpers this model creates.
 */
package app.publications.hub2;

import androidx.fragment.app.l_2;
import app.session.ServiceProvider;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.CidFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration;
import com.evsanor.pressreader.android.publications.model.Section;
import com.evsanor.pressreader.android.publications.model.Type;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.library.BaseViewModel;

import app.catalog.Publication;

import app.collections2.CollectionsViewModel;

import config.AppConfig;

import app.di.AppComponent3;

import app.dispatch.ActionDispatcher;

import app.catalog.filter.ServiceResourceLoader;

import index.IssueIndex;

import items.PublicationsHubItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import app.dispatch6.ViewModelObserver;

import catalog2.CatalogRepository;
import catalog2.LatestIssuesRepository;

import app.core.Resource;
import app.core.ResourceProvider;

import tasks.HubItemTask;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class HubViewModel extends BaseViewModel {
    public CollectionsViewModel presenter;
    /** The collections part, under the name the pull-to-refresh uses (the same object as presenter). */
    public final CollectionsViewModel collectionsModel;
    /**
     * Null until subscribe sets it to true. HubLoadListener then fetches issues per title instead
     * of in one joined request.
     */
    public Boolean allowLoad;
    /**
     * Read by ConnectionErrorMapper, where a null value counts as true.
     */
    public Boolean singleTitle;
    /**
     * Starts as None. HubEventListener's non-zero kind reloads only while it is Closed.
     */
    public LoadState loadState;
    /**
     * Set true in the constructor. It selects the LatestIssueDates filter in loadNewspapers and
     * changes how both result mappers treat empty results.
     */
    public boolean isLatestIssues;
    /**
     * Issue index for the first listed title's cid. Its disposables are cleared in onCleared.
     */
    public IssueIndex cidModel;
    public String lastCid;
    public final MutableLiveData<ViewState> uiStateLiveData;
    /**
     * True when the first section of the OEM home configuration is of type All. Such hubs publish
     * their titles without the joined issue request.
     */
    public final boolean isAllSection;
    /**
     * The hub's main output. The load steps read its current data back, and it is written with
     * setValue, so writes belong on the main thread.
     */
    public final MutableLiveData<Resource<PublicationsHubItem>> resultLiveData;
    /** resultLiveData, under the name the hub's refresh uses (a refresh puts it back to Loading). */
    public final MutableLiveData<Resource<PublicationsHubItem>> refreshLiveData;
    /**
     * Read once at construction. onNewspapersLoaded reads the same config flag afresh instead.
     */
    public boolean favoritesEnabled;
    /**
     * Holds the start-up subscription from subscribe. The item-building subscriptions go to the
     * base class's disposables instead.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables3;
    public final ServiceResourceLoader feedLoader;
    public Collection collection;
    /**
     * Catalog repository behind loadNewspapers. reload clears its cache to force a fresh title
     * list.
     */
    public final CatalogRepository newspaperLoader;
    /**
     * Issue repository sized by the configured latest-issues count. Its cache is cleared in
     * refresh and onCleared.
     */
    public final LatestIssuesRepository pagingHelper;
    public final MutableLiveData<Resource<List<String>>> rssLiveData;
    public final AppConfig settings;
    public final AppConfig.ThemeConfig uiConfig;
    /**
     * Posted true when the first filtered list has more than one title.
     */
    public final MutableLiveData<Boolean> multiTitleLiveData;
    public final MutableLiveData<Integer> countLiveData;
    /** The sort the home list's titles are ordered by, applied again when the sort menu opens; null until one is picked. */
    public NewspaperFilter.SortType pickerTarget;
    public final ResourceProvider resources;
    /**
     * Registered with observeForever at most once, so onCleared must remove it explicitly.
     */
    private ViewModelObserver collectionsObserver;

    public enum LoadState {
        None,
        Opened,
        Closed
    }

    public HubViewModel(ResourceProvider resourceProvider) {
        super();
        this.resources = resourceProvider;
        this.settings = AppComponent3.getInstance().getConfig();
        this.disposables3 = new io.reactivex.disposables.CompositeDisposable();
        this.loadState = LoadState.None;
        this.favoritesEnabled = AppComponent3.getInstance().getConfig().features.favoritesEnabled;
        this.newspaperLoader = new CatalogRepository();
        this.pagingHelper = new LatestIssuesRepository(resourceProvider.getInteger(R.integer.publications_latest_issues_count), 2);
        this.uiConfig = AppComponent3.getInstance().getConfig().reader.theme;
        CollectionsViewModel collectionsViewModel = new CollectionsViewModel(resourceProvider);
        // type stays null and only serves as the fallback when the home configuration has no
        // sections, which makes isAllSection false.
        Type type = null;
        // The collections model is initialised and, when a service is current, fetches its
        // collections at once. The subscription joins that model's own disposables, which
        // onCleared clears, and fetch errors are only logged.
        collectionsViewModel.init("", null, null);
        Service service = ServiceProvider.getCurrentService();
        if (service != null) {
            io.reactivex.disposables.Disposable disposable = collectionsViewModel.fetchCollections(service, null)
                    .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), fetchError -> timber.log.Timber.e(fetchError));
            collectionsViewModel.disposables.add(disposable);
        }
        this.presenter = collectionsViewModel;
        this.collectionsModel = collectionsViewModel;
        this.isLatestIssues = true;
        Section section = CollectionsKt.firstOrNull(PubHubConfiguration.Companion.getOem_home().getItems());
        this.isAllSection = (section != null ? section.getType() : type) == Type.All;
        this.resultLiveData = new MutableLiveData<>();
        // refreshLiveData aliases resultLiveData, so a value set on one is seen on the other.
        this.refreshLiveData = this.resultLiveData;
        this.feedLoader = new ServiceResourceLoader(resourceProvider);
        this.rssLiveData = new MutableLiveData<>();
        this.uiStateLiveData = new MutableLiveData<>();
        this.multiTitleLiveData = new MutableLiveData<>();
        this.countLiveData = new MutableLiveData<>();
    }

    @Override
    public final void onCleared() {
        this.disposables3.clear();
        // The collections model built in the constructor belongs to this view model, so its
        // subscriptions end here too.
        this.presenter.disposables.clear();
        // An observeForever registration is not tied to any lifecycle, so it has to be removed by
        // hand.
        if (this.collectionsObserver != null) {
            this.presenter.collectionsState.removeObserver(this.collectionsObserver);
        }
        ServiceResourceLoader loader = this.feedLoader;
        loader.cacheStore.clear();
        loader.rateLimiter.clearCache();
        this.newspaperLoader.clearCache();
        this.pagingHelper.clear();
        IssueIndex issueIndex = this.cidModel;
        if (issueIndex != null) {
            issueIndex.disposables.clear();
            issueIndex.issueDisposables.clear();
        }
        super.onCleared();
    }

    public final boolean isFeatureEnabled() {
        return AppComponent3.getInstance().getConfig().reader.featureEnabled;
    }

    public final void subscribeRssFeed() {
        // Does nothing unless the reader mode is PublicationsRSSFeed.
        if (getDisplayType() == AppConfig.ReaderMode.PublicationsRSSFeed) {
            l_2.h(this.rssLiveData);
            ServiceResourceLoader loader = this.feedLoader;
            final class RssResultObserver extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object obj) {
                    Resource resource = (Resource) obj;
                    // postValue accepts delivery from any thread.
                    HubViewModel.this.rssLiveData.postValue(resource);
                    return Unit.INSTANCE;
                }

                public RssResultObserver() {
                    super(1);
                }
            }
            RssResultObserver observer = new RssResultObserver();
            Service service = ServiceProvider.getCurrentService();
            if (service != null) {
                // The subscription is kept in loader.cacheStore, which onCleared clears.
                loader.cacheStore.add(loader.loadResourceNames(service).subscribe((io.reactivex.functions.BiConsumer) new ActionDispatcher(observer, loader, 7)));
            }
        }
    }

    /**
     * Builds a NewspaperFilter for the current service and asks newspaperLoader for the catalog. A
     * result returned at once goes straight to onFilteredResult, and later ones arrive through
     * FilterResultObserver. Does nothing without a current service.
     */
    public final void loadNewspapers() {
        Service service = ServiceProvider.getCurrentService();
        if (service == null) {
            return;
        }
        String label = this.resources.getString(R.string.newspaper_details_label);
        if (label.length() == 0) {
            label = this.resources.getString(R.string.newspaper_details_label_placeholder);
        }
        Section firstOrNull = CollectionsKt.firstOrNull(PubHubConfiguration.Companion.getOem_home().getItems());
        // allCids is true only when the first home section's cid filter is CidFilter.All.
        // Otherwise both smartFilter and cidFiltered are set below.
        boolean allCids = (firstOrNull != null ? firstOrNull.getCidFilter() : null) instanceof CidFilter.All;
        NewspaperFilter filter;
        // Mode choice: latest-issue dates first, then favourites when enabled, else all titles. A
        // picked sort in pickerTarget overrides the default, except in the All mode, which always
        // sorts by Order.
        if (this.isLatestIssues) {
            filter = new NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates);
            filter.setSort(this.pickerTarget != null ? this.pickerTarget : NewspaperFilter.SortType.Date);
        } else if (this.favoritesEnabled) {
            filter = new NewspaperFilter(NewspaperFilter.Mode.Favorites);
            AppConfig.ReaderMode mode = this.settings.reader.mode;
            NewspaperFilter.SortType sort;
            // Favourites default to Order only for ReaderMode None; every other mode defaults to
            // Date.
            switch (mode) {
                case None:
                    sort = NewspaperFilter.SortType.Order;
                    break;
                default:
                    sort = NewspaperFilter.SortType.Date;
                    break;
            }
            filter.setSort(this.pickerTarget != null ? this.pickerTarget : sort);
        } else {
            filter = new NewspaperFilter(NewspaperFilter.Mode.All);
            filter.setSort(NewspaperFilter.SortType.Order);
        }
        filter.setService(service);
        filter.label = label;
        filter.serviceName = service.getName();
        filter.smartFilter = filter.cidFiltered = !allCids;
        // Copied into a final local so the local observer class can capture it.
        final NewspaperFilter capturedFilter = filter;
        final class FilterResultObserver extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                Resource resource = (Resource) obj;
                HubViewModel.this.onFilteredResult(resource, capturedFilter);
                return Unit.INSTANCE;
            }

            public FilterResultObserver() {
                super(1);
            }
        }
        Resource<List<Publication>> fetch = this.newspaperLoader.loadCatalog(filter, new FilterResultObserver());
        if (fetch != null) {
            onFilteredResult(fetch, filter);
        }
    }

    public final AppConfig.ReaderMode getDisplayType() {
        return AppComponent3.getInstance().getConfig().reader.mode;
    }

    /**
     * Clears the catalog cache so loadNewspapers fetches fresh titles, then emits an Empty view
     * state.
     */
    public final void reload() {
        this.newspaperLoader.clearCache();
        loadNewspapers();
        emitDetailsEvent();
    }

    /** reload for a service the hub now shows: the loads read the session's current service. */
    public final void reload(Service service) {
        reload();
    }

    /**
     * Merges one title's issues into the shown item's cache, keyed by cid. Both HubLoadListener
     * and NewspaperLoadCallback call it, and it is synchronized on the view model.
     */
    public final synchronized void onTitleBatchLoaded(Resource<List<Publication>> resource, Pair<Service, String> pair) {
        Service service = ServiceProvider.getCurrentService();
        // Results keyed to a service other than the current one are dropped, so a late answer
        // after a service switch changes nothing.
        if (!Intrinsics.areEqual(pair.getFirst(), service)) {
            return;
        }
        boolean allLoaded = true;
        // A failure for any single title replaces the whole result with a Failure that has an
        // empty message.
        if (resource instanceof Resource.Failure) {
            this.resultLiveData.setValue(new Resource.Failure<>("", true, null, 12));
        }
        if (resource instanceof Resource.Success) {
            PublicationsHubItem publicationsHubItem = (PublicationsHubItem) AppUtils.dataOrNull(this.resultLiveData.getValue());
            if (publicationsHubItem != null) {
                Map cache = publicationsHubItem.cache;
                Object second = pair.getSecond();
                Iterable iterable = (Iterable) ((Resource.Success) resource).data;
                ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Publication publication : (Iterable<Publication>) iterable) {
                    arrayList.add(new HubItem.Newspaper(publication, false, false, false, false, 28, null));
                }
                cache.put(second, arrayList);
                // publish only once the issues of every title are cached
                for (HubItem.Newspaper newspaper : publicationsHubItem.newspapers) {
                    String cid = newspaper.getNewspaper().cid;
                    if (publicationsHubItem.cache.get(cid) == null) {
                        allLoaded = false;
                    }
                }
                // With titles A and B, a success for A alone leaves B unmapped, so nothing is
                // published. B's success completes the map and publishes Success.
                if (allLoaded) {
                    this.resultLiveData.setValue(new Resource.Success<>(publicationsHubItem, false));
                }
            } else {
                this.resultLiveData.setValue(new Resource.Failure<>("", true, null, 12));
            }
        }
    }

    /**
     * Turns the joined issue list into newspaperItems on the shown item, then republishes
     * resource.map with that item. With no data in the resource, the item is republished
     * unchanged.
     */
    public final void onNewspapersLoaded(Resource<List<Publication>> resource) {
        Resource<PublicationsHubItem> current = this.resultLiveData.getValue();
        PublicationsHubItem publicationsHubItem;
        if (current != null) {
            publicationsHubItem = current.getData();
        } else {
            publicationsHubItem = null;
        }
        Iterable iterable = resource.getData();
        if (iterable != null) {
            List<HubItem.Newspaper> list;
            int size;
            if (publicationsHubItem != null && (list = publicationsHubItem.newspapers) != null) {
                size = list.size();
            } else {
                size = 0;
            }
            // z is true when the shown item lists more than one title. Each built item then gets
            // its second flag set, as it also does outside latest-issues mode.
            boolean z = size > 1;
            if (publicationsHubItem != null) {
                if (AppComponent3.getInstance().getConfig().features.favoritesEnabled) {
                    // drop repeated titles, keeping the first issue of each cid
                    HashSet hashSet = new HashSet<>();
                    ArrayList arrayList = new ArrayList<>();
                    for (Object next : iterable) {
                        if (hashSet.add(((Publication) next).cid)) {
                            arrayList.add(next);
                        }
                    }
                    // The deduplicated list is used only when it keeps at least two issues. For
                    // example, three issues of one cid dedupe to one, so all three are kept.
                    if (arrayList.size() > 1) {
                        iterable = arrayList;
                    }
                }
                ArrayList<HubItem.Newspaper> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Publication publication : (Iterable<Publication>) iterable) {
                    arrayList2.add(new HubItem.Newspaper(publication, !this.isLatestIssues || z, false, false, false, 28, null));
                }
                publicationsHubItem.newspaperItems = arrayList2;
            }
        }
        this.resultLiveData.setValue(resource.map(publicationsHubItem));
    }

    /**
     * Unlike reload, it clears the issue cache rather than the catalog cache. It also resets the
     * feed loader's cached names and services to Loading, then subscribes the RSS feed again.
     */
    public final void refresh() {
        this.pagingHelper.clear();
        loadNewspapers();
        emitDetailsEvent();
        ServiceResourceLoader loader = this.feedLoader;
        loader.cachedNames = new Resource.Loading<>();
        loader.cachedServices = new Resource.Loading<>();
        subscribeRssFeed();
    }

    /**
     * With data, it prepares side state on a first load and builds the hub item on the computation
     * scheduler, delivering the item to HubLoadListener kind 1 on the main thread. Without data, a
     * Cached answer clears the shown data and a Failure publishes a Failure; other states change
     * nothing.
     */
    public final void onFilteredResult(Resource<List<Publication>> resource, NewspaperFilter newspaperFilter) {
        List<Publication> list = resource.getData();
        Unit unit;
        if (list != null) {
            Resource<PublicationsHubItem> current = this.resultLiveData.getValue();
            boolean z;
            // nothing shown yet, or the shown item has no titles
            if (current != null && AppUtils.hasValue(current)) {
                PublicationsHubItem publicationsHubItem = current.getData();
                List<HubItem.Newspaper> newspapers;
                z = publicationsHubItem != null && (newspapers = publicationsHubItem.newspapers) != null && newspapers.isEmpty();
            } else {
                z = true;
            }
            if (z) {
                this.multiTitleLiveData.postValue(list.size() > 1);
                Publication publication = CollectionsKt.firstOrNull(list);
                if (publication != null) {
                    IssueIndex issueIndex = this.cidModel;
                    // A new IssueIndex is created only when the first title's cid differs from the
                    // current index's cid.
                    if (!Intrinsics.areEqual(issueIndex != null ? issueIndex.cid : null, publication.cid)) {
                        String str = publication.cid;
                        LatestIssuesRepository latestIssuesRepository = this.pagingHelper;
                        this.cidModel = new IssueIndex(str, latestIssuesRepository);
                    }
                }
                // Outside the RSS-feed and None modes the collections state is observed. The null
                // check keeps repeated loads from registering a second observer.
                if (getDisplayType() != AppConfig.ReaderMode.PublicationsRSSFeed && getDisplayType() != AppConfig.ReaderMode.None) {
                    if (this.collectionsObserver == null) {
                        this.collectionsObserver = new ViewModelObserver(this, 4);
                        this.presenter.collectionsState.observeForever(this.collectionsObserver);
                    }
                }
            }
            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            HubItemTask task = new HubItemTask(this, list, newspaperFilter, 1);
            // This subscription goes to the base class's disposables, not disposables3.
            compositeDisposable.add(new io.reactivex.internal.operators.single.SingleFromCallable<>(task).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HubLoadListener(this, 1)));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // A null unit means the resource carried no list.
        if (unit == null) {
            if (resource instanceof Resource.Cached) {
                MutableLiveData<Resource<PublicationsHubItem>> liveData = this.resultLiveData;
                liveData.setValue(AppUtils.clearResultData(liveData.getValue()));
            } else if (resource instanceof Resource.Failure) {
                this.resultLiveData.setValue(new Resource.Failure<>("", true, null, 12));
            }
        }
    }

    /**
     * Starts the hub's loads: the titles, once the start step (TaskRunnable kind 4) has chosen between
     * every title's latest issues and the user's titles, each listed with its latest issues; and the
     * RSS feed unless the screen is shown without a feed.
     */
    public final void subscribe(boolean noFeed) {
        // Set first so that the HubLoadListener run later takes the per-title branch.
        this.allowLoad = true;
        this.disposables3.add(io.reactivex.Completable.fromAction(new app.dispatch.TaskRunnable(this, 4))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loadNewspapers, error -> {
                    timber.log.Timber.e(error);
                    loadNewspapers();
                }));
        if (!noFeed) {
            subscribeRssFeed();
        }
    }

    /** The sort menu's pick: the titles load again in that order (latest first, or by title). */
    public final void sortBy(NewspaperFilter.SortType sort) {
        // Stored so loadNewspapers applies it to the latest-issues and favourites filters. reload
        // then clears the catalog cache before loading.
        this.pickerTarget = sort;
        reload();
    }

    public final void emitDetailsEvent() {
        // setValue means this must be called on the main thread.
        this.uiStateLiveData.setValue(new ViewState.Empty());
    }
}

/*
 * Builds the publications hub screen as a list of view items and publishes it, together with a
 * loading or failure state, through resultState. rebuildHubItems walks the sections of one of
 * three PubHubConfiguration layouts and asks the catalog, latest-issues, categories, featured and
 * books caches for data. The loads it starts are given callbacks, and the inline ones call
 * rebuildHubItems again, so the list fills in as results arrive. loadCategories gathers filter
 * buttons, countries and languages for eventLiveData. processFilterArgs turns Bundle arguments
 * into navigation UiEvents on an IO coroutine. onCleared disposes subscriptions and empties the
 * caches.
 */
package app.publications;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.publications.model.CidFilter;
import com.evsanor.pressreader.android.publications.model.Document;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.evsanor.pressreader.android.publications.model.FeaturedContentRecommendedResponse;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.model.Mode;
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration;
import com.evsanor.pressreader.android.publications.model.PubHubConfigurationKt;
import com.evsanor.pressreader.android.publications.model.Section;
import com.evsanor.pressreader.android.publications.model.Sort;
import com.evsanor.pressreader.android.publications.model.SubConfig;
import com.evsanor.pressreader.android.publications.model.Type;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.events.HotzoneStatusChangedEvent;
import bus.RxBus;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import actions.CompletionAction;
import actions.FeaturedContentConsumer;
import ads.AdPosition;
import ads.AdSlot;
import ads.AdSlotRegistry;
import ads.AdPlacement;
import api.FeaturedContentLoader;
import app.api.MoshiSetup;
import app.api.ResponseMappers;
import api.ServiceConfigs;
import banners.BannerCallback;
import app.books.BooksRepository;
import callbacks.DocumentConsumer;
import app.catalog.CatalogFiltersKt;
import app.catalog.Category;
import catalogitems.ContentErrorConsumer;
import app.catalog.Country;
import app.catalog.Language;
import app.catalog.Publication;
import app.di.AppComponent3;
import config.AppConfig;
import app.core.Resource;
import app.core.ResourceProvider;
import api.ServiceConfigs.ServiceConfig;
import core.SubscriptionStore;
import deeplinks.AppState;
import reader.open.WaitForReadyAction;
import errors.ErrorConsumer;
import events.EventSender;
import filters.BookFilterCache;
import filters.FilterButton;
import app.dispatch.ConfirmRunnable;
import filters.FilterButtonsBuilder;
import handlers.PublicationsConsumer;
import helpers.ResourceHelpers;
import catalog2.BrazeRepository;
import catalog2.CatalogRepository;
import catalog2.CategoriesCache;
import catalog2.FeaturedCache;
import catalog2.LatestIssuesRepository;
import com.squareup.moshi.JsonAdapter;
import logging.Logger2;
import app.api.ResponseMapper;
import newspapers.NewspaperCatalog;
import app.platform.context.ContextHolder;
import io.reactivex.subjects.PublishSubject;
import analytics2.AnalyticsTracker;
import app.reader.navigation.UiState;

public final class PublicationsHubViewModel extends ViewModel implements HubFilterSource {
    public String currentCid;
    /**
     * The last Recommended row that was built. It survives rebuilds: a rebuild that finds no
     * cached recommended publications keeps the old row unless the catalog load has already
     * succeeded. This stops the row from vanishing while a reload is in flight.
     */
    public HubItemView.FeaturedPublications featuredPublications;
    /**
     * Read when the layout is chosen. On an OEM build with explorer active, true switches
     * rebuildHubItems from the oem_explorer configuration to oem_home. processFilterArgs makes the
     * same choice, but tests the explorer's isEnabled flag.
     */
    public boolean isRefreshing;
    public boolean oemHomeMode;
    /**
     * Passed to FilterButtonsBuilder.build by loadCategories. Only loadCategories writes this
     * field, and it only ever sets it to true: for a linked service with featured content enabled,
     * or for an active hot spot. Once set, it stays set for the life of this view model.
     */
    public boolean hasLinkedPublications;
    public final AppConfig appConfig;
    public final BooksRepository booksRepository;
    public final ResourceProvider resourcesManager;
    public final ContextHolder permissionHelper;
    public final BrazeRepository brazeRepository;
    public final AppState deepLinking;
    /**
     * Returned by getHubState; this class creates it but does not post to it.
     */
    public final MutableLiveData<UiState> uiStateLiveData;
    /**
     * Receives the FilterData that loadCategories posts (categories, countries, languages and
     * filter buttons), and is exposed through getFilterData.
     */
    public final MutableLiveData<HubFilterSource.FilterData> eventLiveData;
    /**
     * Carries one-shot UiEvents to the UI; this class writes to it only through sendEvent.
     */
    public final Channel<UiEvent> eventChannel;
    /**
     * receiveAsFlow hands each event to just one collector, so several collectors split the events
     * between them rather than each getting a copy.
     */
    public final Flow<UiEvent> sharedEvents;
    public final SubscriptionStore subscriptionStore;
    public final CategoriesCache categoriesCache;
    public final CatalogRepository newspapersCache;
    public final FeaturedCache featuredCache;
    public final AnalyticsTracker readHistory;
    /**
     * Taken once from the display config and passed to every grid, row and newspaper item built
     * here.
     */
    public final boolean isTabletLayout;
    public final PublishSubject<Integer> filterCountSignal;
    /**
     * Holds the catalog used for every synchronous query in loadCategories and processFilterArgs.
     */
    public final Lazy<NewspaperCatalog> filterBuilderLazy;
    /**
     * Holds the view model's own Rx subscriptions: the hot spot events, document loads, banner
     * loads and reload work. It is cleared in onCleared; the caches keep disposables of their own.
     */
    public final CompositeDisposable disposables;
    /**
     * Starts as Loading, so a CommonFilterButtons section reports loading and halts the rebuild
     * until loadCategories stores a non-empty button list as Success.
     */
    public Resource<List<FilterButton>> filterButtons;
    /**
     * The published hub state: Success carries the item list and Failure an error message.
     */
    public final MutableStateFlow<Resource> resultState;
    /** The hub sections state under the name the featured-books callback writes it (the same flow). */
    public final MutableStateFlow<Resource> hubState;
    public final MutableLiveData<Boolean> isDataLoaded;
    /**
     * Read by addBanners, where a null value counts as false, and passed on to
     * HubItem.buildBannerList.
     */
    public final MutableLiveData<Boolean> showBanners;
    /**
     * Set to true by loadBrazeBanners, which also checks it so that a second start is skipped
     * while the flag is true.
     */
    public final MutableLiveData<Boolean> isLoading;
    /**
     * Countries from the catalog for the current filter. loadCategories refills the list, and each
     * FilterData gets a copy.
     */
    public final ArrayList categoryList;
    /**
     * Languages from the catalog, refilled together with categoryList.
     */
    public final ArrayList categoryButtonList;
    /**
     * Caches latest issues under a (service, cid list) or (service, section) key. Its size comes
     * from the publications_latest_issues_count integer resource.
     */
    public final LatestIssuesRepository latestIssuesRepository;
    /**
     * Braze banners that addBanners puts ahead of the built banner list; the list starts empty.
     */
    public List<HubItem.BrazeBanner> brazeBanners;
    /**
     * True when the home screen is enabled and explorer is not active.
     */
    public final boolean isExplorerEnabled;
    /** The current service's query (thumbnail URL), kept for reuse; null until a service is known. */
    public String cachedQuery;

    /**
     * Most collaborators come from the AppComponent3 singleton rather than from the parameters.
     * Two orderings matter. disposables must exist before the hot spot subscription is added to
     * it. startBrazeCards receives this only as the last step, after every field has been
     * assigned.
     */
    public PublicationsHubViewModel(AppConfig appConfig, BooksRepository booksRepository,
            ResourceProvider resourcesManager, ContextHolder permissionHelperWrapper,
            BrazeRepository brazeRepository, AppState deepLinking) {
        this.appConfig = appConfig;
        this.booksRepository = booksRepository;
        this.resourcesManager = resourcesManager;
        this.permissionHelper = permissionHelperWrapper;
        this.brazeRepository = brazeRepository;
        this.deepLinking = deepLinking;
        this.uiStateLiveData = new MutableLiveData<>();
        this.eventLiveData = new MutableLiveData<>();
        // Capacity -1 is Channel.CONFLATED in kotlinx.coroutines: an event that has not yet been
        // received is replaced by the next one sent.
        Channel<UiEvent> channel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        this.eventChannel = channel;
        this.sharedEvents = FlowKt.receiveAsFlow(channel);
        this.subscriptionStore = AppComponent3.getInstance().getSubscriptionStore();
        this.categoriesCache = new CategoriesCache();
        this.newspapersCache = new CatalogRepository();
        this.featuredCache = new FeaturedCache();
        this.readHistory = AppComponent3.getInstance().analyticsTracker;
        this.isTabletLayout = AppComponent3.getInstance().getConfig().display.tablet;
        this.filterCountSignal = PublishSubject.create();
        // The catalog call is deferred until the first getCatalog; it is not run at construction.
        this.filterBuilderLazy = LazyKt.lazy(() -> new NewspaperCatalog(AppComponent3.getInstance().getCatalog()));
        // Created here because the statement that follows adds the hot spot subscription to it.
        this.disposables = new CompositeDisposable();
        // The hot spot section follows the device in and out of a hot spot (the featured cache's status).
        this.disposables.add(RxBus.instance.listen(HotzoneStatusChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> rebuildHubItems()));
        this.filterButtons = new Resource.Loading<>();
        // Starts as Cached with no data. This is the same state rebuildHubItems publishes when no
        // items exist yet but a section is still loading.
        this.resultState = StateFlowKt.MutableStateFlow(new Resource.Cached<>(null, 3));
        // Both fields hold the same MutableStateFlow object, so a value set through either one is
        // seen through both.
        this.hubState = this.resultState;
        this.isDataLoaded = new MutableLiveData<>();
        this.showBanners = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.categoryList = new ArrayList<>();
        this.categoryButtonList = new ArrayList<>();
        this.latestIssuesRepository = new LatestIssuesRepository(
                resourcesManager.getInteger(R.integer.publications_latest_issues_count), 2);
        this.brazeBanners = (List) EmptyList.INSTANCE;
        // Computed once; later config changes do not update it.
        this.isExplorerEnabled = appConfig.homeScreen.enabled && !appConfig.explorer.active;
        // BookFilterCache is a process-wide singleton, so each new view model replaces the
        // repository it uses with its own.
        BookFilterCache.getInstance().booksRepository = booksRepository;
        // Called last so the job receives a view model whose fields are all assigned.
        InitBrazeCardsJobKt.startBrazeCards(this);
    }

    /**
     * Fetches one document by id from the catalog/v1/documents endpoint of the service the
     * featured cache selects. The JSON is parsed with Moshi and handed to DocumentConsumer on the
     * main thread. When no service is selected, nothing is requested and no error is raised. The
     * subscription goes into the view model's disposables, so clearing the view model cancels it.
     */
    public static final void loadDocument(PublicationsHubViewModel viewModel, int documentId) {
        FeaturedCache featuredCache = viewModel.featuredCache;
        Service service = featuredCache.selectService();
        Single single;
        if (service != null) {
            RequestBuilder request = new RequestBuilder(service, "catalog/v1/documents/" + documentId);
            JsonAdapter parser = MoshiSetup.moshi.adapter(Document.class);
            single = request.get().map(new ResponseMapper(parser, 2));
        } else {
            single = null;
        }
        if (single != null) {
            Disposable disposable = single.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DocumentConsumer(viewModel, 18));
            viewModel.disposables.add(disposable);
        }
    }

    /**
     * Searches FeaturedCache.documents, a static list that may be null, with DocumentIdMatcher.
     * When a document is accepted, its title is recorded in the analytics tracker at the index
     * given by listIndex. listIndex must be a decimal integer string: "3" gives index 3, while "x"
     * makes Integer.parseInt throw NumberFormatException. Nothing is recorded when the list is
     * null or no document is accepted.
     */
    public static final void updateDocumentTitle(PublicationsHubViewModel viewModel, int documentId, String listIndex) {
        DocumentIdMatcher matcher = new DocumentIdMatcher(documentId);
        Iterable documents = FeaturedCache.documents;
        ArrayList matching;
        if (documents != null) {
            matching = new ArrayList<>();
            for (Object document : documents) {
                if ((Boolean) matcher.invoke(document)) {
                    matching.add(document);
                }
            }
        } else {
            matching = null;
        }
        if (matching != null) {
            // If several documents are accepted, only the first is used.
            Document document = (Document) CollectionsKt.firstOrNull(matching);
            if (document != null) {
                AppComponent3.getInstance().analyticsTracker.setDocumentTitle(Integer.parseInt(listIndex),
                        document.getTitle());
            }
        }
    }

    /**
     * Wraps the current service in a one-element list. With no current service it passes null, so
     * addFilterSection loads and adds nothing and returns ResourceHelpers.isLoading(null).
     */
    public static boolean addSectionItems(PublicationsHubViewModel viewModel, List list, NewspaperFilter filter,
            Section section) {
        Service service = viewModel.getCurrentService();
        return viewModel.addFilterSection(list, filter, section,
                service != null ? CollectionsKt.listOf(service) : null);
    }

    /**
     * Cancels the view model's own subscriptions, then resets each cache. Categories lose their
     * subscriptions, go back to Loading and drop the pending flag. The newspapers, latest-issues,
     * featured and books caches are emptied, and the featured cache's own disposables are cleared
     * first.
     */
    @Override
    public final void onCleared() {
        disposables.clear();
        newspapersCache.clearCache();
        latestIssuesRepository.clear();
        CategoriesCache categories = categoriesCache;
        categories.disposables.clear();
        categories.catalogResource = new Resource.Loading<>();
        categories.pending = false;
        FeaturedCache featured = this.featuredCache;
        featured.disposables.clear();
        featured.clearCache();
        booksRepository.clear();
    }

    /**
     * Adds one BannerSection holding the Braze banners followed by what buildBannerList returns.
     * buildBannerList gets the location permission check result, the showBanners flag, the
     * repository's banner books and both callbacks; rebuildHubItems passes null for both
     * callbacks. The list is changed in place, and only when it already has at least five items.
     */
    public final void addBanners(List<HubItemView<?>> list, BannerCallback first, BannerCallback second) {
        ContextHolder permissionHelper = this.permissionHelper;
        boolean locationGranted = androidx.window.layout.d_2.T(permissionHelper.context,
                "android.permission.ACCESS_FINE_LOCATION");
        Boolean shown = showBanners.getValue();
        // An unset showBanners counts as false.
        boolean showBannersValue = shown == null ? Boolean.FALSE : shown;
        ArrayList banners = new ArrayList<>();
        if (!brazeBanners.isEmpty()) {
            banners.addAll(brazeBanners);
        }
        // Banners are placed after the fifth item, so shorter lists get none.
        if (4 < list.size()) {
            banners.addAll(HubItem.Companion.buildBannerList(locationGranted, showBannersValue,
                    booksRepository.getBannerBooks(), first, second));
            // Nothing is inserted when neither source yields a banner.
            if (!banners.isEmpty()) {
                // add(4, ...) places the section at index 4. With seven items, it sits after the
                // first four and the old fifth item moves to index 5.
                list.add(4, new HubItemView.BannerSection(banners));
            }
        }
    }

    /**
     * Writes the services into the caller's filter, starts or reuses the catalog load for that
     * filter, and adds a header when the section shows titles. It then adds a PublicationsGrid in
     * Grid mode, or a PublicationsSection otherwise. toNewspaperItems reads the newspapers back
     * from the same cache map under this filter, so the filter must not change between the two
     * calls. Returns whether the load is still in progress, which rebuildHubItems uses to stop
     * adding sections.
     */
    public final boolean addFilterSection(List<HubItemView<?>> list, NewspaperFilter filter, Section section,
            List<Service> services) {
        Resource<List<Publication>> resource;
        if (services != null) {
            // Set before loadCatalog so the load is made for these services.
            filter.services = services;
            // When the cache calls back, the whole hub is rebuilt; this is how the section appears
            // once its data has arrived.
            resource = newspapersCache.loadCatalog(filter, it -> {
                rebuildHubItems();
                return Unit.INSTANCE;
            });
            List<HubItem.Newspaper> newspapers = toNewspaperItems(filter);
            // An empty or not-yet-loaded catalog adds nothing, not even a header.
            if (!newspapers.isEmpty()) {
                if (section.getShow_title()) {
                    int columns = resourcesManager.getInteger(R.integer.publications_column_count);
                    // See-all needs more newspapers than the column count plus one. With 3
                    // columns, 5 or more newspapers turn it on and 4 do not.
                    boolean seeAll = section.getSeeAll() && newspapers.size() > columns + 1;
                    HubItem.NewspaperFilter filterItem = new HubItem.NewspaperFilter(filter);
                    String filterTitle = filter.title;
                    String titleResKey = section.getTitle_res_key();
                    String title = section.getTitle();
                    // The title is chosen in this order. With a title_res_key, the title is the
                    // string resource it names, or the filter's title when no such resource
                    // exists; the section's own title is not tried. Without a key, the section's
                    // title is used unless it is null or empty, in which case the filter's title
                    // is used.
                    if (titleResKey != null && titleResKey.length() > 0) {
                        // The prefix check is case-sensitive and strips the prefix once; for
                        // example, PR.Android.top_stories is looked up as top_stories.
                        String resourceName = StringsKt.startsWith(titleResKey, "PR.Android.", false)
                                ? StringsKt.removePrefix(titleResKey, "PR.Android.") : titleResKey;
                        ResourceProvider resources = resourcesManager;
                        int identifier = resources.context.getResources().getIdentifier(resourceName, "string",
                                resources.context.getPackageName());
                        // getIdentifier returns 0 when no string resource has that name.
                        if (identifier != 0) {
                            title = resourcesManager.getString(identifier);
                        } else {
                            title = filterTitle;
                        }
                    } else if (title == null || title.length() == 0) {
                        title = filterTitle;
                    }
                    boolean isNew = section.getNew();
                    boolean standout = section.getStandout();
                    list.add(new HubItemView.PublicationsHeader(filterItem, title, seeAll, isNew, standout));
                }
                if (section.getMode() == Mode.Grid) {
                    list.add(new HubItemView.PublicationsGrid(newspapers, isTabletLayout, filter));
                } else {
                    list.add(new HubItemView.PublicationsSection(newspapers, isTabletLayout, filter));
                }
            }
        } else {
            resource = null;
        }
        return ResourceHelpers.isLoading(resource);
    }

    /**
     * Adds the latest issues of one publication cid under the given service, cached by the
     * (service, cid) pair. The filter used for the header and rows is an all-filter narrowed to
     * the cid and titled after the first issue. Returns whether the issues are still loading. A
     * null service returns false at once and adds nothing.
     */
    public final boolean addCidSection(List<HubItemView<?>> list, String cid, Section section, Service service) {
        if (service == null) {
            return false;
        }
        Pair key = new Pair<>(service, cid);
        Resource<List<Publication>> resource = latestIssuesRepository.getIssues(key, it -> {
            rebuildHubItems();
            return Unit.INSTANCE;
        });
        List publications;
        // A missing resource, or one without data, counts as an empty list.
        if (resource == null || (publications = resource.getData()) == null) {
            publications = EmptyList.INSTANCE;
        }
        if (!publications.isEmpty()) {
            Publication first = (Publication) CollectionsKt.first(publications);
            NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
            String firstTitle = first.title;
            if (firstTitle != null) {
                filter.title = firstTitle;
            }
            filter.cid = cid;
            if (section.getShow_title()) {
                // With see-all, the header's see-all flag is on only when more than one issue
                // exists. Without see-all, a plain text header is used. A null title of the first
                // issue becomes an empty string in both cases.
                if (section.getSeeAll()) {
                    String title = first.title;
                    HubItemView.PublicationsHeader header = new HubItemView.PublicationsHeader(
                            new HubItem.NewspaperFilter(filter), title == null ? "" : title,
                            publications.size() != 1, section.getNew(), section.getStandout());
                    list.add(header);
                } else {
                    String title = first.title;
                    list.add(new HubItemView.TextHeader(new HubItem.Text(title != null ? title : "")));
                }
            }
            ArrayList<HubItem.Newspaper> newspapers = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(publications, 10));
            for (Publication publication : (List<Publication>) publications) {
                // The second argument is the inverse of show_title, so it differs depending on
                // whether a header sits above the row; the remaining arguments are fixed values.
                newspapers.add(new HubItem.Newspaper(publication, !section.getShow_title(), false, false, false, 28,
                        null));
            }
            // Grid mode gives a grid; any other mode gives a PublicationsSection.
            if (section.getMode() == Mode.Grid) {
                list.add(new HubItemView.PublicationsGrid(newspapers, isTabletLayout, filter));
            } else {
                list.add(new HubItemView.PublicationsSection(newspapers, isTabletLayout, filter));
            }
        }
        return ResourceHelpers.isLoading(resource);
    }

    /**
     * Adds one combined section for several publications. Their latest issues are cached under the
     * service plus the cids joined with commas, with no truncation: cids a, b and c give the key
     * (service, "a,b,c"), so the same set in another order is a separate entry. The filter lists
     * every passed cid, even if only some issues have loaded. Returns whether the issues are still
     * loading.
     */
    public final boolean addNewspaperListSection(List<HubItemView<?>> list, List<? extends Publication> publications,
            Section section, Service service) {
        Pair key = new Pair<>(service,
                CollectionsKt.joinToString(publications, ",", "", "", -1, "...", publication -> publication.cid));
        Resource<List<Publication>> resource = latestIssuesRepository.getIssues(key, it -> {
            rebuildHubItems();
            return Unit.INSTANCE;
        });
        List loaded;
        if (resource == null || (loaded = resource.getData()) == null) {
            loaded = EmptyList.INSTANCE;
        }
        if (!loaded.isEmpty()) {
            NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
            ArrayList<String> cids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(publications, 10));
            Iterator<? extends Publication> iterator = publications.iterator();
            while (iterator.hasNext()) {
                cids.add(iterator.next().cid);
            }
            filter.cids = cids;
            String title = section.getTitle();
            // A null section title falls back to the other_issues string; an empty title is kept
            // as it is.
            filter.title = title == null ? resourcesManager.getString(R.string.other_issues) : title;
            if (section.getShow_title()) {
                // Unlike addCidSection, the see-all flag here comes straight from the section.
                list.add(new HubItemView.PublicationsHeader(new HubItem.NewspaperFilter(filter), filter.title,
                        section.getSeeAll(), section.getNew(), section.getStandout()));
            }
            ArrayList<HubItem.Newspaper> newspapers = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(loaded, 10));
            for (Publication publication : (List<Publication>) loaded) {
                newspapers.add(new HubItem.Newspaper(publication, !section.getShow_title(), false, false, false, 28,
                        null));
            }
            if (section.getMode() == Mode.Grid) {
                list.add(new HubItemView.PublicationsGrid(newspapers, isTabletLayout, filter));
            } else {
                list.add(new HubItemView.PublicationsSection(newspapers, isTabletLayout, filter));
            }
        }
        return ResourceHelpers.isLoading(resource);
    }

    /**
     * Reads only what newspapersCache already holds for this exact filter and never starts a load.
     * No entry, or an entry without data, yields an empty list. The tablet flag is passed into two
     * of the item's arguments.
     */
    public final List<HubItem.Newspaper> toNewspaperItems(NewspaperFilter filter) {
        Resource<List<Publication>> resource = newspapersCache.catalogs.get(filter);
        List list;
        if (resource != null) {
            Iterable publications = resource.getData();
            if (publications != null) {
                ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(publications, 10));
                list = items;
                for (Publication publication : (Iterable<Publication>) publications) {
                    items.add(new HubItem.Newspaper(publication, false, isTabletLayout, isTabletLayout, false, 18,
                            null));
                }
                return list;
            }
        }
        list = EmptyList.INSTANCE;
        return list;
    }

    /**
     * True only when the hot spot manager is not disabled and its current status is active; the
     * manager is asked afresh on each call.
     */
    public final boolean isFeatureEnabled() {
        hotspot.HotspotManager manager = AppComponent3.getInstance().hotspotManager();
        return !manager.isDisabled() && manager.currentStatus.active;
    }

    /**
     * Runs synchronous catalog queries and delivers its result with postValue, so it can run on a
     * background thread. It stores the categories in the categories cache, refills the country and
     * language lists, sets hasLinkedPublications, and builds or reuses cached filter buttons. All
     * of these are posted as one FilterData. refresh is passed to the button builder and, at the
     * end, clears the books repository.
     */
    public final void loadCategories(boolean refresh) {
        Logger2.LogTag log = Logger2.logTag;
        log.print("BOOK", "loadCategories");
        log.print("PublicationsHubVM", "loadCategories 1");
        CategoriesCache categories = categoriesCache;
        // The current service is looked up twice, and its name is stored as the cache's lastQuery.
        if (categories.currentService() != null) {
            categories.lastQuery = categories.currentService().getName();
        }
        AppConfig config = AppComponent3.getInstance().getConfig();
        boolean oemEnabled = config.oem.enabled;
        CidFilter cidFilter = null;
        boolean allCids;
        // Categories include non-main cids only on an OEM build with explorer active, and only
        // when the first oem_explorer section's cid filter is CidFilter.All. Unlike
        // rebuildHubItems, isRefreshing is not consulted here.
        if (oemEnabled && config.explorer.active) {
            Section section = CollectionsKt.firstOrNull(PubHubConfiguration.Companion.getOem_explorer().getItems());
            allCids = (section != null ? section.getCidFilter() : cidFilter) instanceof CidFilter.All;
        } else {
            allCids = false;
        }
        NewspaperFilter categoriesFilter = CatalogFiltersKt.createAllFilter();
        // One chained assignment gives both flags the same value.
        categoriesFilter.onlyMainInCategories = categoriesFilter.onlyMain = !allCids;
        List<Category> loadedCategories = AppComponent3.getInstance().getCatalog()
                .loadCategories(categoriesFilter, false, false);
        // An empty result keeps whatever catalogResource held before, including Loading.
        if (!loadedCategories.isEmpty()) {
            categories.catalogResource = new Resource.Success<>(loadedCategories, false);
        }
        log.setTag("PublicationsHubVM");
        log.print("loadCategories 2");
        NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
        Service service = getCurrentService();
        // For a hot spot service, the country and language lists are limited to that service;
        // otherwise they cover every service the filter allows.
        if (service != null && service.isHotSpotService) {
            filter.setService(service);
        }
        log.setTag("PublicationsHubVM");
        log.print("loadCategories 3");
        // Cleared and refilled in place. The FilterData posted below gets copies, so later refills
        // do not change what was already posted.
        categoryList.clear();
        categoryList.addAll(getCatalog().getCountries(filter));
        categoryButtonList.clear();
        categoryButtonList.addAll(getCatalog().getLanguages(filter));
        log.setTag("PublicationsHubVM");
        log.print("loadCategories 4");
        // The books promo banner's featured books, loaded here off the main thread as the books button's check is.
        if (appConfig.books.enabled && booksRepository.isBooksAvailableSync()) {
            booksRepository.loadBooksForBannerSync();
        }
        // A service's own config is preferred, and ServiceConfigs.forService supplies one when it
        // is null. Any featured-enabled service sets the flag; nothing here clears it.
        for (Service linkedService : AppComponent3.getInstance().getServiceManager().getAllServices()) {
            ServiceConfig serviceConfig = linkedService.config;
            if (serviceConfig == null) {
                serviceConfig = ServiceConfigs.forService(linkedService);
            }
            if (serviceConfig != null && serviceConfig.featuredEnabled) {
                this.hasLinkedPublications = true;
            }
        }
        Logger2.LogTag log2 = Logger2.logTag;
        log2.setTag("PublicationsHubVM");
        log2.print("loadCategories 5");
        if (isFeatureEnabled()) {
            this.hasLinkedPublications = true;
        }
        log2.setTag("PublicationsHubVM");
        log2.print("loadCategories 6");
        BookFilterCache filterCache = BookFilterCache.getInstance();
        boolean linked = this.hasLinkedPublications;
        ArrayList buttons;
        // The cache map stays locked during the lookup, build and store. A missing or empty entry
        // is rebuilt. If storing throws IllegalStateException, the error is reported and the entry
        // removed, but the freshly built buttons are still used for this call.
        synchronized (filterCache.cache) {
            List cached = filterCache.cache.get(filter);
            if (cached == null || cached.isEmpty()) {
                cached = FilterButtonsBuilder.build(linked, filter, filterCache.settings, refresh);
                try {
                    filterCache.cache.put(filter, cached);
                } catch (IllegalStateException e) {
                    Logger2.report(e);
                    filterCache.cache.remove(filter);
                }
            }
            // A copy, so later changes to the cached list do not reach the buttons used here.
            buttons = new ArrayList<>(cached);
        }
        Logger2.LogTag log3 = Logger2.logTag;
        log3.setTag("PublicationsHubVM");
        log3.print("loadCategories 7");
        // An empty list leaves filterButtons unchanged, which is Loading on the first run.
        if (!buttons.isEmpty()) {
            filterButtons = new Resource.Success<>(buttons, false);
        }
        log3.setTag("PublicationsHubVM");
        log3.print("loadCategories 8");
        List<Category> categoriesData = categoriesCache.catalogResource.getData();
        List categoriesList = categoriesData == null ? EmptyList.INSTANCE : categoriesData;
        // postValue is used because this may run off the main thread. Categories default to an
        // empty list when the cache holds no data.
        eventLiveData.postValue(new HubFilterSource.FilterData(categoriesList, new ArrayList<>(categoryList),
                new ArrayList<>(categoryButtonList), buttons));
        log3.print("PublicationsHubVM", "loadCategories 9");
        if (refresh) {
            booksRepository.clear();
        }
        log3.setTag("PublicationsHubVM");
        log3.print("loadCategories 10");
    }

    /**
     * Loads subscriptions and waits for readiness in parallel on the IO scheduler, then runs
     * CompletionAction whether that work completed or failed. The isLoading check guards the
     * start: a call made while the flag is true returns at once.
     */
    public final void loadBrazeBanners() {
        Object value = isLoading.getValue();
        Boolean loading = Boolean.TRUE;
        if (Intrinsics.areEqual(value, loading)) {
            return;
        }
        // LiveData.setValue may only be called on the main thread, so other threads use postValue,
        // which applies the value later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isLoading.setValue(loading);
        } else {
            isLoading.postValue(loading);
        }
        CompositeDisposable disposables = this.disposables;
        // fromCallable runs the Callable that load(false) returns. doOnNext hands the result to
        // SubscriptionsConsumer, and fromObservable drops the item, keeping only completion or
        // error.
        Completable subscriptions = Completable.fromObservable(
                Observable.fromCallable(AppComponent3.getInstance().getSubscriptionStore().load(false))
                        .doOnNext(new SubscriptionsConsumer(this, 1)));
        WaitForReadyAction action = WaitForReadyAction.INSTANCE;
        CompletableSource[] sources = {subscriptions, new io.reactivex.internal.operators.completable.CompletableFromAction(action)};
        // The merge subscribes both sources and completes once both have completed; the whole
        // merge is subscribed on the IO scheduler.
        Completable merged = new io.reactivex.internal.operators.completable.CompletableMergeArray(sources).subscribeOn(Schedulers.io());
        // alwaysTrue turns every error into completion, so CompletionAction also runs after a
        // failure.
        Completable completable = new io.reactivex.internal.operators.completable.CompletableOnErrorComplete(merged, io.reactivex.internal.functions.Functions.alwaysTrue());
        CompletionAction completionAction = new CompletionAction(this, 6);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(completionAction);
        completable.subscribe(observer);
        // The observer is itself the disposable, so clearing the view model cancels the work.
        disposables.add(observer);
    }

    /**
     * Launches a coroutine on the IO dispatcher that reads navigation arguments from args, builds
     * a chain of catalog filters from them, and sends the resulting UiEvents. The bundle is read,
     * and keys removed, on that IO thread after this method has returned, so the caller should
     * leave it alone in the meantime. The two strings become the subtitles for the magazines and
     * newspapers types.
     */
    public final void processFilterArgs(Bundle args, String pressReaderStringMagazines,
            String pressReaderStringNewspapers) {
        // The body never suspends, and invoke runs it to completion in a single call.
        final class ProcessFilterArgsTask extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure result.
                ResultKt.throwOnFailure(result);
                try {
                    PubHubConfiguration configuration;
                    // Layout choice: an OEM build with explorer enabled and not refreshing uses
                    // oem_explorer, any other OEM build uses oem_home, and everything else uses
                    // default. Only the first section's cid filter of the chosen layout is used,
                    // and only when the single-service total below is computed.
                    if (accessAppConfig(PublicationsHubViewModel.this).getOem().isEnabled()
                            && accessAppConfig(PublicationsHubViewModel.this).getExplorer().isEnabled()
                            && !accessIsRefreshing(PublicationsHubViewModel.this)) {
                        configuration = PubHubConfiguration.Companion.getOem_explorer();
                    } else if (accessAppConfig(PublicationsHubViewModel.this).getOem().isEnabled()
                            && (!accessAppConfig(PublicationsHubViewModel.this).getExplorer().isEnabled()
                                    || accessIsRefreshing(PublicationsHubViewModel.this))) {
                        configuration = PubHubConfiguration.Companion.getOem_home();
                    } else {
                        configuration = PubHubConfiguration.Companion.getDefault();
                    }
                    // Each argument is read by its expected type and removed from the bundle.
                    KClass issueCidClass = Reflection.getOrCreateKotlinClass(String.class);
                    Class<Integer> intClass = int.class;
                    Object issueCidValue;
                    if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        issueCidValue = Integer.valueOf(args.getInt("issue_cid"));
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        issueCidValue = Long.valueOf(args.getLong("issue_cid"));
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        issueCidValue = Float.valueOf(args.getFloat("issue_cid"));
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        issueCidValue = Double.valueOf(args.getDouble("issue_cid"));
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        // Every requested class in this chain is String, so getString does the
                        // read. If the key holds a value of another type, getString returns null
                        // and the key is left in the bundle.
                        issueCidValue = args.getString("issue_cid");
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        issueCidValue = Boolean.valueOf(args.getBoolean("issue_cid"));
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        issueCidValue = args.getParcelable("issue_cid");
                    } else if (Intrinsics.areEqual(issueCidClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        issueCidValue = args.getStringArray("issue_cid");
                    } else {
                        issueCidValue = args.get("issue_cid");
                    }
                    // Only a key that yielded a value is removed, so an argument that has been
                    // consumed is not processed again from the same bundle.
                    if (issueCidValue != null) {
                        args.remove("issue_cid");
                    }
                    String issueCid = (String) issueCidValue;
                    KClass countryCodeClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object countryCodeValue;
                    if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        countryCodeValue = Integer.valueOf(args.getInt("countrycode"));
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        countryCodeValue = Long.valueOf(args.getLong("countrycode"));
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        countryCodeValue = Float.valueOf(args.getFloat("countrycode"));
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        countryCodeValue = Double.valueOf(args.getDouble("countrycode"));
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        countryCodeValue = args.getString("countrycode");
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        countryCodeValue = Boolean.valueOf(args.getBoolean("countrycode"));
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        countryCodeValue = args.getParcelable("countrycode");
                    } else if (Intrinsics.areEqual(countryCodeClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        countryCodeValue = args.getStringArray("countrycode");
                    } else {
                        countryCodeValue = args.get("countrycode");
                    }
                    if (countryCodeValue != null) {
                        args.remove("countrycode");
                    }
                    String countryCode = (String) countryCodeValue;
                    KClass regionClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object regionValue;
                    if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        regionValue = Integer.valueOf(args.getInt("region"));
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        regionValue = Long.valueOf(args.getLong("region"));
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        regionValue = Float.valueOf(args.getFloat("region"));
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        regionValue = Double.valueOf(args.getDouble("region"));
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        regionValue = args.getString("region");
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        regionValue = Boolean.valueOf(args.getBoolean("region"));
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        regionValue = args.getParcelable("region");
                    } else if (Intrinsics.areEqual(regionClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        regionValue = args.getStringArray("region");
                    } else {
                        regionValue = args.get("region");
                    }
                    if (regionValue != null) {
                        args.remove("region");
                    }
                    String regionName = (String) regionValue;
                    KClass languageClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object languageValue;
                    if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        languageValue = Integer.valueOf(args.getInt("language_iso_code"));
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        languageValue = Long.valueOf(args.getLong("language_iso_code"));
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        languageValue = Float.valueOf(args.getFloat("language_iso_code"));
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        languageValue = Double.valueOf(args.getDouble("language_iso_code"));
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        languageValue = args.getString("language_iso_code");
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        languageValue = Boolean.valueOf(args.getBoolean("language_iso_code"));
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        languageValue = args.getParcelable("language_iso_code");
                    } else if (Intrinsics.areEqual(languageClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        languageValue = args.getStringArray("language_iso_code");
                    } else {
                        languageValue = args.get("language_iso_code");
                    }
                    if (languageValue != null) {
                        args.remove("language_iso_code");
                    }
                    String languageCode = (String) languageValue;
                    KClass categoryClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object categoryValue;
                    if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        categoryValue = Integer.valueOf(args.getInt("category"));
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        categoryValue = Long.valueOf(args.getLong("category"));
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        categoryValue = Float.valueOf(args.getFloat("category"));
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        categoryValue = Double.valueOf(args.getDouble("category"));
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        categoryValue = args.getString("category");
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        categoryValue = Boolean.valueOf(args.getBoolean("category"));
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        categoryValue = args.getParcelable("category");
                    } else if (Intrinsics.areEqual(categoryClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        categoryValue = args.getStringArray("category");
                    } else {
                        categoryValue = args.get("category");
                    }
                    if (categoryValue != null) {
                        args.remove("category");
                    }
                    String categoryName = (String) categoryValue;
                    KClass publicationTypeClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object publicationTypeValue;
                    if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        publicationTypeValue = Integer.valueOf(args.getInt("publication_type"));
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        publicationTypeValue = Long.valueOf(args.getLong("publication_type"));
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        publicationTypeValue = Float.valueOf(args.getFloat("publication_type"));
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        publicationTypeValue = Double.valueOf(args.getDouble("publication_type"));
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        publicationTypeValue = args.getString("publication_type");
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        publicationTypeValue = Boolean.valueOf(args.getBoolean("publication_type"));
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        publicationTypeValue = args.getParcelable("publication_type");
                    } else if (Intrinsics.areEqual(publicationTypeClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        publicationTypeValue = args.getStringArray("publication_type");
                    } else {
                        publicationTypeValue = args.get("publication_type");
                    }
                    if (publicationTypeValue != null) {
                        args.remove("publication_type");
                    }
                    String publicationType = (String) publicationTypeValue;
                    KClass searchTextClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object searchTextValue;
                    if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        searchTextValue = Integer.valueOf(args.getInt("search_text"));
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        searchTextValue = Long.valueOf(args.getLong("search_text"));
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        searchTextValue = Float.valueOf(args.getFloat("search_text"));
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        searchTextValue = Double.valueOf(args.getDouble("search_text"));
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        searchTextValue = args.getString("search_text");
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        searchTextValue = Boolean.valueOf(args.getBoolean("search_text"));
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        searchTextValue = args.getParcelable("search_text");
                    } else if (Intrinsics.areEqual(searchTextClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        searchTextValue = args.getStringArray("search_text");
                    } else {
                        searchTextValue = args.get("search_text");
                    }
                    if (searchTextValue != null) {
                        args.remove("search_text");
                    }
                    String searchText = (String) searchTextValue;
                    KClass filterClass = Reflection.getOrCreateKotlinClass(Parcelable.class);
                    Object filterValue;
                    if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        filterValue = Integer.valueOf(args.getInt("filter"));
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        filterValue = Long.valueOf(args.getLong("filter"));
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        filterValue = Float.valueOf(args.getFloat("filter"));
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        filterValue = Double.valueOf(args.getDouble("filter"));
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        filterValue = args.getString("filter");
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        filterValue = Boolean.valueOf(args.getBoolean("filter"));
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        filterValue = args.getParcelable("filter");
                    } else if (Intrinsics.areEqual(filterClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        filterValue = args.getStringArray("filter");
                    } else {
                        filterValue = args.get("filter");
                    }
                    if (filterValue != null) {
                        args.remove("filter");
                    }
                    Parcelable parcelable = (Parcelable) filterValue;
                    // A Parcelable that is not a NewspaperFilter is still removed from the bundle,
                    // but is then ignored.
                    NewspaperFilter filter = parcelable instanceof NewspaperFilter ? (NewspaperFilter) parcelable : null;
                    // sequence is a String array listing argument keys in the order the filter
                    // chain applies them.
                    KClass sequenceClass = Reflection.getOrCreateKotlinClass(String[].class);
                    Object sequenceValue;
                    if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        sequenceValue = Integer.valueOf(args.getInt("sequence"));
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        sequenceValue = Long.valueOf(args.getLong("sequence"));
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        sequenceValue = Float.valueOf(args.getFloat("sequence"));
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        sequenceValue = Double.valueOf(args.getDouble("sequence"));
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        sequenceValue = args.getString("sequence");
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        sequenceValue = Boolean.valueOf(args.getBoolean("sequence"));
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        sequenceValue = args.getParcelable("sequence");
                    } else if (Intrinsics.areEqual(sequenceClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        sequenceValue = args.getStringArray("sequence");
                    } else {
                        sequenceValue = args.get("sequence");
                    }
                    if (sequenceValue != null) {
                        args.remove("sequence");
                    }
                    String[] sequence = (String[]) sequenceValue;
                    KClass documentIdClass = Reflection.getOrCreateKotlinClass(String.class);
                    Object documentIdValue;
                    if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(intClass))) {
                        documentIdValue = Integer.valueOf(args.getInt("document_id"));
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(long.class))) {
                        documentIdValue = Long.valueOf(args.getLong("document_id"));
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(float.class))) {
                        documentIdValue = Float.valueOf(args.getFloat("document_id"));
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(double.class))) {
                        documentIdValue = Double.valueOf(args.getDouble("document_id"));
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        documentIdValue = args.getString("document_id");
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        documentIdValue = Boolean.valueOf(args.getBoolean("document_id"));
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                        documentIdValue = args.getParcelable("document_id");
                    } else if (Intrinsics.areEqual(documentIdClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                        documentIdValue = args.getStringArray("document_id");
                    } else {
                        documentIdValue = args.get("document_id");
                    }
                    if (documentIdValue != null) {
                        args.remove("document_id");
                    }
                    String documentId = (String) documentIdValue;
                    ArrayList filters = new ArrayList<>();
                    // The single-publication fallback is computed only when there are
                    // subscriptions and the catalog counts exactly one service among them. That
                    // service's newspapers are then queried, with onlyMain set according to the
                    // layout's first cid filter.
                    List subscriptions = accessSubscriptionStore(PublicationsHubViewModel.this).getSubscriptions();
                    List<Publication> total;
                    if (!subscriptions.isEmpty()
                            && accessCatalog(PublicationsHubViewModel.this).getServiceCount(subscriptions) == 1) {
                        NewspaperFilter subscriptionsFilter = CatalogFiltersKt.createAllFilter();
                        Section section = CollectionsKt.firstOrNull(configuration.getItems());
                        subscriptionsFilter.setOnlyMain(
                                !((section != null ? section.getCidFilter() : null) instanceof CidFilter.All));
                        Section section1 = CollectionsKt.firstOrNull(configuration.getItems());
                        subscriptionsFilter.setOnlyMainInCategories(
                                !((section1 != null ? section1.getCidFilter() : null) instanceof CidFilter.All));
                        subscriptionsFilter.setServices(subscriptions);
                        total = accessCatalog(PublicationsHubViewModel.this).getNewspapers(subscriptionsFilter);
                    } else {
                        total = null;
                    }
                    // A document id opens that document, and, when list_index is present, names
                    // the document in analytics first. A non-numeric id or index makes parseInt
                    // throw; the catch below then ends the whole task, skipping the filter chain.
                    if (documentId != null) {
                        KClass listIndexClass = Reflection.getOrCreateKotlinClass(String.class);
                        Object listIndexValue;
                        if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(intClass))) {
                            listIndexValue = Integer.valueOf(args.getInt("list_index"));
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(long.class))) {
                            listIndexValue = Long.valueOf(args.getLong("list_index"));
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(float.class))) {
                            listIndexValue = Float.valueOf(args.getFloat("list_index"));
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(double.class))) {
                            listIndexValue = Double.valueOf(args.getDouble("list_index"));
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(String.class))) {
                            listIndexValue = args.getString("list_index");
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(boolean.class))) {
                            listIndexValue = Boolean.valueOf(args.getBoolean("list_index"));
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(Parcelable.class))) {
                            listIndexValue = args.getParcelable("list_index");
                        } else if (Intrinsics.areEqual(listIndexClass, Reflection.getOrCreateKotlinClass(String[].class))) {
                            listIndexValue = args.getStringArray("list_index");
                        } else {
                            listIndexValue = args.get("list_index");
                        }
                        if (listIndexValue != null) {
                            args.remove("list_index");
                        }
                        String listIndex = (String) listIndexValue;
                        if (listIndex != null) {
                            updateDocumentTitle(PublicationsHubViewModel.this, Integer.parseInt(documentId), listIndex);
                        }
                        loadDocument(PublicationsHubViewModel.this, Integer.parseInt(documentId));
                    }
                    // The filter chain runs only if at least one of the seven string arguments is
                    // non-empty. Without a sequence argument, the keys are tried in the fixed
                    // order below.
                    if (!TextUtils.isEmpty(issueCid) || !TextUtils.isEmpty(countryCode) || !TextUtils.isEmpty(regionName)
                            || !TextUtils.isEmpty(languageCode) || !TextUtils.isEmpty(searchText)
                            || !TextUtils.isEmpty(categoryName) || !TextUtils.isEmpty(publicationType)) {
                        if (sequence == null || sequence.length == 0) {
                            sequence = new String[]{"issue_cid", "countrycode", "region", "language_iso_code", "category",
                                    "publication_type", "search_text"};
                        }
                        // Every key in the sequence narrows a copy of the previous filter.
                        Iterator iterator = ArrayIteratorKt.iterator(sequence);
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            NewspaperFilter keyFilter;
                            // The first key starts from an all-filter over the subscriptions, with
                            // the default order. Each later key clones the last accepted filter,
                            // so a rejected key leaves no trace. For example, a country code that
                            // resolves followed by a category that matches nothing leaves a chain
                            // holding just the country filter.
                            if (filters.isEmpty()) {
                                keyFilter = CatalogFiltersKt.createAllFilter();
                                keyFilter.setServices(subscriptions);
                                keyFilter.setSort(NewspaperCatalog.DEFAULT_ORDER);
                            } else {
                                keyFilter = ((NewspaperFilter) filters.get(filters.size() - 1)).clone();
                            }
                            boolean matched;
                            switch (key) {
                                case "publication_type":
                                    if (TextUtils.isEmpty(publicationType)) {
                                        matched = false;
                                        break;
                                    }
                                    // The comparison ignores case; any value other than magazines
                                    // or newspapers leaves the key unmatched.
                                    if (StringsKt.equals(publicationType, "magazines", true)) {
                                        keyFilter.setPublicationType(Publication.PublicationType.Magazine);
                                        keyFilter.setSubtitle(pressReaderStringMagazines);
                                        keyFilter.setAnalyticsKey("magazines");
                                    } else {
                                        if (!StringsKt.equals(publicationType, "newspapers", true)) {
                                            matched = false;
                                            break;
                                        }
                                        keyFilter.setPublicationType(Publication.PublicationType.Newspaper);
                                        keyFilter.setSubtitle(pressReaderStringNewspapers);
                                        keyFilter.setAnalyticsKey("newspapers");
                                    }
                                    matched = true;
                                    break;
                                case "countrycode":
                                    if (!TextUtils.isEmpty(countryCode)) {
                                        String code;
                                        if (countryCode != null) {
                                            // Trims characters at or below the space code from
                                            // both ends, as Java's String.trim does, then
                                            // lower-cases with Locale.ROOT: " CA " becomes "ca".
                                            int end = countryCode.length() - 1;
                                            int start = 0;
                                            boolean startFound = false;
                                            while (start <= end) {
                                                boolean isWhitespace = Intrinsics.compare(
                                                        countryCode.charAt(!startFound ? start : end), 32) <= 0;
                                                if (!startFound) {
                                                    if (!isWhitespace) {
                                                        startFound = true;
                                                        continue;
                                                    }
                                                    start++;
                                                } else {
                                                    if (!isWhitespace) {
                                                        break;
                                                    }
                                                    end--;
                                                }
                                            }
                                            // end held the last kept index, and adding one makes
                                            // it the exclusive bound for subSequence. For an
                                            // all-space value, start passes end and the result is
                                            // empty: "   " gives start 3 and end 3.
                                            end++;
                                            String trimmed = countryCode.subSequence(start, end).toString();
                                            if (trimmed != null) {
                                                code = trimmed.toLowerCase(Locale.ROOT);
                                            } else {
                                                code = null;
                                            }
                                        } else {
                                            code = null;
                                        }
                                        // An unknown code sets no country, and the key then
                                        // matches only if the cloned filter already carried one.
                                        Country country = Country.fromIsoCode(code);
                                        if (country != null) {
                                            keyFilter.setCountry(country);
                                            String name = country.getName();
                                            keyFilter.setSubtitle(name);
                                            keyFilter.setAnalyticsKey("country." + country.getIsoCode());
                                        }
                                    }
                                    matched = keyFilter.getCountry() != null;
                                    break;
                                case "region": {
                                    // When the filter has exactly one region, that region's
                                    // sub-regions are searched instead. A match is by slug or
                                    // name, ignoring case; the first match sets the region, uses
                                    // its title as subtitle, and sets the analytics key
                                    // region.<id>.
                                    List regions = accessCatalog(PublicationsHubViewModel.this).getRegions(keyFilter);
                                    if (regions.size() == 1) {
                                        NewspaperFilter regionFilter = keyFilter.clone();
                                        regionFilter.setRegion((Category) regions.get(0));
                                        regions = accessCatalog(PublicationsHubViewModel.this).getRegions(regionFilter);
                                    }
                                    for (Category region : (List<Category>) regions) {
                                        if (StringsKt.equals(regionName, region.getSlug(), true)
                                                || StringsKt.equals(regionName, region.getName(), true)) {
                                            keyFilter.setRegion(region);
                                            keyFilter.setSubtitle(region.getTitle());
                                            keyFilter.setAnalyticsKey("region." + region.getId());
                                            break;
                                        }
                                    }
                                    matched = keyFilter.getRegion() != null;
                                    break;
                                }
                                case "search_text":
                                    // Null or empty search text leaves the key unmatched.
                                    keyFilter.setSearchText(searchText);
                                    matched = !TextUtils.isEmpty(keyFilter.getSearchText());
                                    break;
                                case "category":
                                    if (!TextUtils.isEmpty(categoryName)) {
                                        // Categories are searched across the whole catalog, not
                                        // just within the chain's current filter; the first whose
                                        // slug or name equals the argument, ignoring case, is
                                        // used.
                                        for (Category category : (List<Category>) accessCatalog(PublicationsHubViewModel.this)
                                                .getCategories(CatalogFiltersKt.createAllFilter())) {
                                            if (!StringsKt.equals(categoryName, category.getSlug(), true)
                                                    && !StringsKt.equals(categoryName, category.getName(), true)) {
                                                continue;
                                            }
                                            keyFilter.setCategory(category);
                                            keyFilter.setSubtitle(category.getTitle());
                                            keyFilter.setAnalyticsKey("category." + category.getId());
                                            break;
                                        }
                                    }
                                    matched = keyFilter.getCategory() != null;
                                    break;
                                case "issue_cid":
                                    keyFilter.setIssueCid(issueCid);
                                    matched = !TextUtils.isEmpty(keyFilter.getIssueCid());
                                    break;
                                case "language_iso_code":
                                    if (!TextUtils.isEmpty(languageCode)) {
                                        String code;
                                        if (languageCode != null) {
                                            int end = languageCode.length() - 1;
                                            int start = 0;
                                            boolean startFound = false;
                                            while (start <= end) {
                                                boolean isWhitespace = Intrinsics.compare(
                                                        languageCode.charAt(!startFound ? start : end), 32) <= 0;
                                                if (!startFound) {
                                                    if (!isWhitespace) {
                                                        startFound = true;
                                                        continue;
                                                    }
                                                    start++;
                                                } else {
                                                    if (!isWhitespace) {
                                                        break;
                                                    }
                                                    end--;
                                                }
                                            }
                                            end++;
                                            // The language code is only trimmed, not lower-cased
                                            // as the country code is.
                                            code = languageCode.subSequence(start, end).toString();
                                        } else {
                                            code = null;
                                        }
                                        // Whenever a non-empty code is given, a Language is set,
                                        // so this key always matches here. The newspapers check
                                        // below decides whether the filter is kept.
                                        Language language = new Language(code, "");
                                        keyFilter.setLanguage(language);
                                        String name = language.getName();
                                        keyFilter.setSubtitle(name);
                                        keyFilter.setAnalyticsKey("language." + language.getIsoCode());
                                    }
                                    matched = keyFilter.getLanguage() != null;
                                    break;
                                default:
                                    matched = false;
                                    break;
                            }
                            // A matched key is kept only if the catalog finds newspapers for the
                            // narrowed filter, which means one synchronous catalog query per
                            // matched key.
                            if (matched && !accessCatalog(PublicationsHubViewModel.this).getNewspapers(keyFilter).isEmpty()) {
                                filters.add(keyFilter);
                            }
                        }
                    }
                    // An explicit filter argument replaces the whole chain, and is kept only if it
                    // finds newspapers.
                    if (filter != null) {
                        filters.clear();
                        if (!accessCatalog(PublicationsHubViewModel.this).getNewspapers(filter).isEmpty()) {
                            filters.add(filter);
                        }
                    }
                    if (!filters.isEmpty()) {
                        // Each kept filter yields one event, in chain order. Search text wins, and
                        // the event gets a fresh all-filter carrying only that text. Otherwise a
                        // filter without an issue cid gives OnFilterClicked, and one with a cid
                        // gives OpenOrder. Because later filters clone earlier ones, once search
                        // text is accepted every later filter inherits it and also becomes
                        // OnSearchClicked.
                        for (NewspaperFilter resultFilter : (ArrayList<NewspaperFilter>) filters) {
                            String text = resultFilter.getSearchText();
                            if (!TextUtils.isEmpty(text)) {
                                NewspaperFilter searchFilter = CatalogFiltersKt.createAllFilter();
                                searchFilter.setSearchText(text);
                                accessSendEvent(PublicationsHubViewModel.this, new UiEvent.OnSearchClicked(searchFilter));
                                continue;
                            }
                            if (TextUtils.isEmpty(resultFilter.getIssueCid())) {
                                accessSendEvent(PublicationsHubViewModel.this, new UiEvent.OnFilterClicked(resultFilter));
                                continue;
                            }
                            String cid = resultFilter.getIssueCid();
                            if (cid != null) {
                                accessSendEvent(PublicationsHubViewModel.this, new UiEvent.OpenOrder(resultFilter, cid));
                            }
                        }
                    } else if (total != null && total.size() == 1) {
                        // With no filter kept and exactly one subscribed publication, its latest
                        // issue opens directly. The filter here is null unless an explicit filter
                        // argument was given and found no newspapers.
                        PublicationsHubViewModel viewModel = PublicationsHubViewModel.this;
                        String cid = total.get(0).getCid();
                        Date issueDate = total.get(0).issueDate;
                        accessSendEvent(viewModel, new UiEvent.OpenOrder(filter, cid, issueDate));
                    }
                } catch (Exception e) {
                    // Catches parse errors and catalog failures alike and only logs them; any
                    // events already sent stay sent.
                    Logger2.LogTag log = Logger2.logTag;
                    log.setTag("PublicationsHubVM");
                    log.error(e);
                }
                return Unit.INSTANCE;
            }

            /**
             * Arity 2 matches the scope-and-continuation call that launch makes.
             */
            public ProcessFilterArgsTask(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // Each launch gets a fresh instance bound to its own continuation.
                return (Continuation) new ProcessFilterArgsTask(completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                ProcessFilterArgsTask task = (ProcessFilterArgsTask) (Object) create(scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                // Runs the body at once with Unit as the resume value, which throwOnFailure
                // accepts.
                task.invokeSuspend(unit);
                return unit;
            }
        }
        // Launched in viewModelScope on the IO dispatcher, so the work leaves the caller's thread
        // and is tied to this view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new ProcessFilterArgsTask(null));
    }

    /**
     * Rebuilds the whole item list from what the caches hold now, starts loads for anything
     * missing, and sets resultState. It runs again from the load callbacks it registers and from
     * hot spot events. The first section that is still loading ends the walk, and the list built
     * up to that point is what gets published.
     */
    public final void rebuildHubItems() {
        ArrayList list = new ArrayList<>();
        AppConfig config = AppComponent3.getInstance().getConfig();
        boolean oemEnabled = config.oem.enabled;
        // An OEM build with explorer active and not refreshing uses oem_explorer. Any other OEM
        // build uses oem_home. A build that is not OEM uses default.
        Iterator<Section> iterator = (oemEnabled && config.explorer.active && !isRefreshing
                ? PubHubConfiguration.Companion.getOem_explorer()
                : oemEnabled && (!config.explorer.active || isRefreshing)
                        ? PubHubConfiguration.Companion.getOem_home()
                        : PubHubConfiguration.Companion.getDefault()).getItems().iterator();
        // Sections are added in order until one of them is still loading.
        boolean loading;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset for every section. The MyPublications branch keeps a cid list in it, and the
            // Books branch a continuation token.
            String pageOrCid = null;
            if (!hasNext) {
                loading = false;
                break;
            }
            Section section = iterator.next();
            Type type = section.getType();
            boolean sectionLoading;
            switch (type) {
                case All: {
                    NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
                    // Only main publications are shown unless the section's cid filter is
                    // CidFilter.All.
                    filter.onlyMain = !(section.getCidFilter() instanceof CidFilter.All);
                    filter.setSort(PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort()));
                    sectionLoading = addSectionItems(this, list, filter, section);
                    break;
                }
                case Recommended: {
                    Service service = getCurrentService();
                    Resource<List<Publication>> resource;
                    if (service != null) {
                        // Recommended uses a Featured-mode filter for the current service, sorted
                        // in featured order and titled with the recommended string.
                        NewspaperFilter.Mode filterType = NewspaperFilter.Mode.Featured;
                        String title = AppComponent3.getInstance().context.getString(R.string.recommended);
                        NewspaperFilter.SortType sort = NewspaperFilter.SortType.FeaturedOrder;
                        NewspaperFilter filter = new NewspaperFilter(filterType, title, sort, null, null, false,
                                false, null, null, -8);
                        filter.setService(service);
                        resource = newspapersCache.loadCatalog(filter, new RecommendedCallback(this));
                        List<HubItem.Newspaper> newspapers = toNewspaperItems(filter);
                        // A new non-empty list replaces the remembered row. An empty list clears
                        // the row only once the load has succeeded, so a reload keeps showing the
                        // old row.
                        if (!newspapers.isEmpty()) {
                            this.featuredPublications = new HubItemView.FeaturedPublications(newspapers,
                                    isTabletLayout, filter);
                        } else if (ResourceHelpers.isSuccess(resource)) {
                            this.featuredPublications = null;
                        }
                        HubItemView.FeaturedPublications featured = this.featuredPublications;
                        if (featured != null) {
                            if (section.getShow_title()) {
                                HubItem.NewspaperFilter filterItem = new HubItem.NewspaperFilter(filter);
                                String filterTitle = filter.title;
                                boolean seeAll = section.getSeeAll();
                                boolean isNew = section.getNew();
                                boolean standout = section.getStandout();
                                list.add(new HubItemView.PublicationsHeader(filterItem, filterTitle, seeAll, isNew,
                                        standout));
                            }
                            list.add(featured);
                        }
                    } else {
                        resource = null;
                    }
                    // Counts as loading only while nothing is on screen yet; when a row is
                    // remembered, the walk continues.
                    sectionLoading = ResourceHelpers.isLoading(resource) && this.featuredPublications == null;
                    break;
                }
                case HotSpot: {
                    Service service = getCurrentService();
                    // Shown for a hot spot service, or for any service while the hot spot feature
                    // is active.
                    if (service != null && (isFeatureEnabled() || service.isHotSpotService)) {
                        String hotSpotName;
                        Pair header;
                        // A hot spot service gets the documents title with an empty subtitle.
                        // Otherwise the header reads featured_by, with the hot spot name as
                        // subtitle.
                        if (service.isHotSpotService) {
                            hotSpotName = resourcesManager.getString(R.string.documents);
                            String documentsTitle = resourcesManager.getString(R.string.documents);
                            header = new Pair<>(documentsTitle, "");
                        } else {
                            hotSpotName = this.featuredCache.hotSpotName;
                            String featuredBy = resourcesManager.getString(R.string.featured_by);
                            String name = this.featuredCache.hotSpotName;
                            header = new Pair<>(featuredBy, name);
                        }
                        // Collects the cids of the publication entries in the featured content,
                        // turning a null cid into an empty string. With no content data the list
                        // is empty.
                        List<FeaturedContent> featuredContent = this.featuredCache.featuredResource.getData();
                        List hotSpotCids;
                        if (featuredContent != null) {
                            List publications = CollectionsKt.filterIsInstance(featuredContent,
                                    FeaturedContent.FeaturedContentPublication.class);
                            ArrayList cids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(publications, 10));
                            hotSpotCids = cids;
                            for (FeaturedContent.FeaturedContentPublication publication
                                    : (List<FeaturedContent.FeaturedContentPublication>) publications) {
                                String cid = publication.getData().getCid();
                                if (cid == null) {
                                    cid = "";
                                }
                                cids.add(cid);
                            }
                        } else {
                            hotSpotCids = EmptyList.INSTANCE;
                        }
                        NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
                        filter.mode = NewspaperFilter.Mode.FeaturedByHotSpot;
                        filter.setSort(NewspaperFilter.SortType.FeaturedByHotSpotOrder);
                        filter.title = hotSpotName;
                        filter.hotSpotCids = hotSpotCids;
                        FeaturedCache publicationsCache = this.featuredCache;
                        HotSpotPublicationsCallback publicationsCallback = new HotSpotPublicationsCallback(this);
                        Resource<List<FeaturedContent.FeaturedContentPublication>> publications =
                                publicationsCache.publicationsResource;
                        // The featured publications request starts only while publicationsResource
                        // is a Resource.Loading instance. The resource is replaced through
                        // cachedDefaults before the request is subscribed. The observer goes into
                        // the cache's own disposables, so clearing the cache cancels it.
                        if (publications instanceof Resource.Loading) {
                            publicationsCache.publicationsResource = Resource.cachedDefaults(publicationsCache.publicationsResource, null,
                                    false, 3, null);
                            CompositeDisposable cacheDisposables = publicationsCache.disposables;
                            Integer limit = 100;
                            // limit is always set, so the request always carries limit=100.
                            RequestBuilder request = new RequestBuilder(service, "catalog/v1/featured");
                            if (limit != null) {
                                limit.intValue();
                                request.addParam("limit", limit.toString());
                            }
                            JsonAdapter parser = MoshiSetup.moshi.adapter(FeaturedContentRecommendedResponse.class);
                            Single response = request.get();
                            ResponseMapper parse = new ResponseMapper(parser, 2);
                            // The request is subscribed to and parsed on the computation
                            // scheduler, joined with the service by flatMap, and delivered on the
                            // main thread to PublicationsConsumer or ErrorConsumer.
                            Single parsed = new SingleMap<>(response, parse).subscribeOn(Schedulers.computation());
                            ResponseMapper attachService = new ResponseMapper(service, 9);
                            Single result = new io.reactivex.internal.operators.single.SingleFlatMap(parsed, attachService)
                                    .observeOn(AndroidSchedulers.mainThread());
                            PublicationsConsumer onSuccess = new PublicationsConsumer(publicationsCache,
                                    publicationsCallback, 9);
                            ErrorConsumer onError = new ErrorConsumer(publicationsCache, 5);
                            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                            result.subscribe(observer);
                            cacheDisposables.add(observer);
                        }
                        FeaturedCache contentCache = this.featuredCache;
                        FeaturedContentCallback contentCallback = new FeaturedContentCallback(this);
                        Resource<List<FeaturedContent>> content = contentCache.featuredResource;
                        // Featured content follows the same pattern: it starts only while
                        // featuredResource is a Resource.Loading instance, and the resource is
                        // replaced before subscribing.
                        if (content instanceof Resource.Loading) {
                            contentCache.featuredResource = Resource.cachedDefaults(contentCache.featuredResource, null,
                                    false, 3, null);
                            CompositeDisposable cacheDisposables = contentCache.disposables;
                            Service cacheService = contentCache.selectService();
                            Single source;
                            // With no selected service, the load fails at once with an
                            // IOException, which goes to ContentErrorConsumer like any other
                            // error.
                            if (cacheService == null) {
                                source = Single.error(new IOException("Something went wrong"));
                            } else {
                                FeaturedContentLoader loader = new FeaturedContentLoader(contentCache, cacheService, 1);
                                source = new SingleFromCallable<>(loader);
                            }
                            // Loaded on the IO scheduler, mapped twice (first by the cache's
                            // mapper, then by FEATURED_CONTENT), and delivered on the main thread.
                            Single onIo = source.subscribeOn(Schedulers.io());
                            ResponseMapper mapper = new ResponseMapper(contentCache, 8);
                            SingleMap mapped = new SingleMap<>(onIo, mapper);
                            Single result = new SingleMap<>(mapped, ResponseMappers.FEATURED_CONTENT)
                                    .observeOn(AndroidSchedulers.mainThread());
                            FeaturedContentConsumer onSuccess = new FeaturedContentConsumer(contentCache,
                                    contentCallback, 10);
                            ContentErrorConsumer onError = new ContentErrorConsumer(contentCache, contentCallback, 6);
                            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                            result.subscribe(observer);
                            cacheDisposables.add(observer);
                        }
                        Iterable contents = this.featuredCache.featuredResource.getData();
                        List contentItems;
                        if (contents != null) {
                            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contents, 10));
                            contentItems = items;
                            for (FeaturedContent featured : (Iterable<FeaturedContent>) contents) {
                                items.add(new HubItem.FeaturedContent(featured));
                            }
                        } else {
                            contentItems = EmptyList.INSTANCE;
                        }
                        // The header and row appear while the content is loading, as a single
                        // placeholder item, or once it has items. A load that finished empty adds
                        // nothing.
                        if (ResourceHelpers.isLoading(this.featuredCache.featuredResource) || !contentItems.isEmpty()) {
                            HubItem.NewspaperFilter filterItem = new HubItem.NewspaperFilter(filter);
                            String headerTitle = (String) header.getFirst();
                            String headerSubtitle = (String) header.getSecond();
                            list.add(new HubItemView.FeaturedPublicationsHeader(filterItem, headerTitle, headerSubtitle,
                                    true));
                            if (ResourceHelpers.isLoading(this.featuredCache.featuredResource)) {
                                FeaturedContent.FeaturedContentEmpty empty = new FeaturedContent.FeaturedContentEmpty();
                                List placeholder = CollectionsKt.listOf(new HubItem.FeaturedContent(empty));
                                list.add(new HubItemView.FeaturedContentRow(placeholder, isTabletLayout, filter));
                            } else {
                                list.add(new HubItemView.FeaturedContentRow(contentItems, isTabletLayout, filter));
                            }
                        }
                    }
                    // This section never halts the walk, even while the featured content is
                    // loading.
                    sectionLoading = false;
                    break;
                }
                case CommonFilterButtons: {
                    List<FilterButton> buttons = filterButtons.getData();
                    if (buttons != null && !buttons.isEmpty()) {
                        ArrayList<HubItem.Filter> items = new ArrayList<>(
                                CollectionsKt.collectionSizeOrDefault(buttons, 10));
                        for (FilterButton button : buttons) {
                            items.add(new HubItem.Filter(button));
                        }
                        list.add(new HubItemView.Filters(items));
                    }
                    // Halts the walk while the buttons are Loading, which stays true until
                    // loadCategories stores a non-empty list.
                    sectionLoading = ResourceHelpers.isLoading(filterButtons);
                    break;
                }
                case Categories: {
                    List<Category> categories = categoriesCache.catalogResource.getData();
                    // Starts or reuses the categories load. The data used below is what was read
                    // just before this call.
                    categoriesCache.loadResource(new CategoriesCallback(this));
                    // Halts the walk when the resource is Cached, unless a category section below
                    // resets the flag.
                    sectionLoading = categoriesCache.catalogResource instanceof Resource.Cached;
                    if (categories != null && !categories.isEmpty()) {
                        NewspaperFilter.SortType sort = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                        SubConfig subConfig = section.getSubConfig();
                        Sort subSort;
                        NewspaperFilter.SortType subSortType;
                        // The per-category filters use the sub-config's sort when there is one,
                        // and otherwise the section's own sort.
                        if (subConfig == null || (subSort = subConfig.getSort()) == null
                                || (subSortType = PubHubConfigurationKt.toNewspaperFilterSortType(subSort)) == null) {
                            subSortType = sort;
                        }
                        for (Category category : CatalogFiltersKt.sortCategories(categories, sort)) {
                            // With a single-cid filter, only the category whose id equals that cid
                            // gets a section: for categories A, B and C with cid B, only B.
                            if (section.getCidFilter() instanceof CidFilter.Cid) {
                                CidFilter cidFilter = section.getCidFilter();
                                CidFilter.Cid cid;
                                String sectionCid;
                                if (cidFilter != null && (cid = cidFilter.asCid()) != null) {
                                    sectionCid = cid.getCid();
                                } else {
                                    sectionCid = null;
                                }
                                if (!Intrinsics.areEqual(sectionCid, category.id)) {
                                    continue;
                                }
                            }
                            NewspaperFilter filter = CatalogFiltersKt.createCategoryFilter(category, subSortType);
                            filter.onlyMain = !(section.getCidFilter() instanceof CidFilter.All);
                            filter.onlyMainInCategories = !(section.getCidFilter() instanceof CidFilter.All);
                            sectionLoading = addSectionItems(this, list, filter, section);
                            // Stops at the first category that is still loading; that also halts
                            // the whole walk.
                            if (sectionLoading) {
                                break;
                            }
                        }
                    }
                    break;
                }
                case CategoryButtons: {
                    List<Category> categories = categoriesCache.catalogResource.getData();
                    // Runs the same load as the Categories section, but with a different callback.
                    categoriesCache.loadResource(new CategoryButtonsCallback(this));
                    if (categories != null && !categories.isEmpty()) {
                        if (section.getShow_title()) {
                            String title = resourcesManager.getString(R.string.categories);
                            HubItem.Text text = new HubItem.Text(title);
                            list.add(new HubItemView.TextHeader(text));
                        }
                        Iterable sorted = CatalogFiltersKt.sortCategories(categories,
                                PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort()));
                        ArrayList<HubItem.Category> items = new ArrayList<>(
                                CollectionsKt.collectionSizeOrDefault(sorted, 10));
                        for (Category category : (Iterable<Category>) sorted) {
                            items.add(new HubItem.Category(category));
                        }
                        list.add(new HubItemView.Categories(items));
                    }
                    // Halts the walk while the categories resource is Loading.
                    sectionLoading = ResourceHelpers.isLoading(categoriesCache.catalogResource);
                    break;
                }
                case MyPublications: {
                    NewspaperFilter.SortType sort = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                    NewspaperFilter.Mode filterType = NewspaperFilter.Mode.Favorites;
                    String title = AppComponent3.getInstance().context.getString(R.string.my_publications);
                    NewspaperFilter filter = new NewspaperFilter(filterType, title, sort, null, null, false, false,
                            null, null, -8);
                    List<Service> services = AppComponent3.getInstance().getServiceManager().getAllServices();
                    // A combined section shows a single favourites section across all services at
                    // once.
                    if (section.isCombined()) {
                        sectionLoading = addFilterSection(list, filter, section, services);
                        break;
                    }
                    Service service = getCurrentService();
                    // With no current service, the walk halts here just as if the section were
                    // loading.
                    if (service == null) {
                        sectionLoading = true;
                        break;
                    }
                    filter.setService(service);
                    Resource<List<Publication>> resource = newspapersCache.loadCatalog(filter,
                            new MyPublicationsCallback(this));
                    CidFilter cidFilter = section.getCidFilter();
                    if (cidFilter != null) {
                        CidFilter.Cid cid = cidFilter.asCid();
                        if (cid != null) {
                            pageOrCid = cid.getCid();
                        }
                    }
                    List publications;
                    // A cid filter holds a comma-separated cid list: "a,b" keeps favourites whose
                    // cid is a or b. The split is redone for each publication.
                    if (pageOrCid != null) {
                        if (resource != null) {
                            Iterable items = resource.getData();
                            if (items != null) {
                                ArrayList matching = new ArrayList<>();
                                publications = matching;
                                for (Object item : items) {
                                    Publication publication = (Publication) item;
                                    if (StringsKt.split(pageOrCid, new String[]{","}, false, 0)
                                            .contains(publication.cid)) {
                                        matching.add(item);
                                    }
                                }
                            } else {
                                publications = EmptyList.INSTANCE;
                            }
                        } else {
                            publications = EmptyList.INSTANCE;
                        }
                    } else {
                        publications = resource != null ? resource.getData() : null;
                        if (publications == null) {
                            publications = EmptyList.INSTANCE;
                        }
                    }
                    boolean added;
                    if (!publications.isEmpty()) {
                        if (!section.isCombined() || publications.size() <= 1) {
                            added = false;
                            for (Object item : publications) {
                                String cid = ((Publication) item).cid;
                                // addCidSection is called before the OR, so every publication's
                                // issues are requested even after one is found loading. Its result
                                // is a loading flag, so added means some issue list is still
                                // loading.
                                added = addCidSection(list, cid, section, service) || added;
                            }
                        } else {
                            added = addNewspaperListSection(list, publications, section, service);
                        }
                    } else {
                        added = false;
                    }
                    // Halts the walk while the favourites load or any issue list is still loading.
                    sectionLoading = ResourceHelpers.isLoading(resource) || added;
                    break;
                }
                case MyDownloaded: {
                    NewspaperFilter.SortType sort = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                    NewspaperFilter.Mode filterType = NewspaperFilter.Mode.Downloaded;
                    String title = AppComponent3.getInstance().context.getString(R.string.downloaded);
                    // Shows the downloaded publications, sorted as the section says.
                    sectionLoading = addSectionItems(this, list,
                            new NewspaperFilter(filterType, title, sort, null, null, false, false, null, null, -8),
                            section);
                    break;
                }
                case LinkedServices: {
                    List<Service> services = AppComponent3.getInstance().getServiceManager().getAllServices();
                    ArrayList linkedServices = new ArrayList<>();
                    for (Object item : services) {
                        Service service = (Service) item;
                        // Linked services are the services that are neither primary nor hot spot
                        // services.
                        if (!service.primary && !service.isHotSpotService) {
                            linkedServices.add(item);
                        }
                    }
                    Iterator linkedIterator = linkedServices.iterator();
                    sectionLoading = false;
                    // One section per linked service, stopping at the first that is still loading.
                    // With no linked services, sectionLoading stays false.
                    do {
                        if (!linkedIterator.hasNext()) {
                            break;
                        }
                        Service service = (Service) linkedIterator.next();
                        NewspaperFilter.SortType sort = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
                        NewspaperFilter.Mode filterType = NewspaperFilter.Mode.All;
                        String title = service.getDisplayName();
                        NewspaperFilter filter = new NewspaperFilter(filterType, title, sort, null, null, false, false,
                                null, null, -8);
                        // The analytics key is linked_service. followed by the service name.
                        filter.setAnalyticsKey(new StringBuilder("linked_service.").append(service.getName()).toString());
                        filter.onlyMain = !(section.getCidFilter() instanceof CidFilter.All);
                        filter.onlyMainInCategories = !(section.getCidFilter() instanceof CidFilter.All);
                        sectionLoading = addFilterSection(list, filter, section, CollectionsKt.listOf(service));
                    } while (!sectionLoading);
                    break;
                }
                case TopMagazines:
                    sectionLoading = addSectionItems(this, list,
                            CatalogFiltersKt.createTopMagazinesFilter(
                                    PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort())),
                            section);
                    break;
                case TopNewspapers:
                    sectionLoading = addSectionItems(this, list,
                            CatalogFiltersKt.createTopNewspapersFilter(
                                    PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort())),
                            section);
                    break;
                case RecentlyRead: {
                    NewspaperFilter.Mode filterType = NewspaperFilter.Mode.Recently;
                    String title = AppComponent3.getInstance().context.getString(R.string.recently_read);
                    // Sorted by the user's newspaper sort setting, not by the section's sort.
                    NewspaperFilter.SortType sort = AppComponent3.getInstance().getSettings()
                            .getNewspaperSortType();
                    sectionLoading = addSectionItems(this, list,
                            new NewspaperFilter(filterType, title, sort, null, null, false, false, null, null, -8),
                            section);
                    break;
                }
                case LatestIssues: {
                    CidFilter cidFilter = section.getCidFilter();
                    // A missing cid filter counts as All.
                    if (cidFilter == null) {
                        cidFilter = CidFilter.All.INSTANCE;
                    }
                    // A single cid is shown as that publication's latest issues.
                    if (cidFilter instanceof CidFilter.Cid) {
                        sectionLoading = addCidSection(list, ((CidFilter.Cid) cidFilter).getCid(), section,
                                getCurrentService());
                        break;
                    }
                    if (!(cidFilter instanceof CidFilter.All) && !(cidFilter instanceof CidFilter.Main)) {
                        // Any other CidFilter subtype throws, as an exhaustive when does with no
                        // matching branch.
                        throw new NoWhenBranchMatchedException();
                    }
                    Service service = getCurrentService();
                    if (service == null) {
                        sectionLoading = true;
                        break;
                    }
                    // Issues are cached per pair of service and section object.
                    Pair key = new Pair<>(service, section);
                    Resource<List<Publication>> resource = latestIssuesRepository.getSectionIssues(key,
                            new LatestIssuesCallback(this));
                    List publications;
                    if (resource == null || (publications = resource.getData()) == null) {
                        publications = EmptyList.INSTANCE;
                    }
                    boolean added;
                    if (!publications.isEmpty()) {
                        // Each publication gets its own section unless the section is combined and
                        // more than one publication exists; in that case they are shown as one
                        // list.
                        if (!section.isCombined() || publications.size() <= 1) {
                            added = false;
                            for (Object item : publications) {
                                String cid = ((Publication) item).cid;
                                added = addCidSection(list, cid, section, service) || added;
                            }
                        } else {
                            added = addNewspaperListSection(list, publications, section, service);
                        }
                    } else {
                        added = false;
                    }
                    sectionLoading = ResourceHelpers.isLoading(resource) || added;
                    break;
                }
                case Books: {
                    NewspaperFilter filter = CatalogFiltersKt.createBooksFilter(null, 3);
                    // Starts or reuses the featured books load; whatever page is already held is
                    // shown meanwhile.
                    booksRepository.loadFeaturedBooks(new BooksCallback(this));
                    BookPagedResult result = (BookPagedResult) booksRepository.getBooksResource().getData();
                    List items;
                    if (result != null) {
                        Iterable books = result.getItems();
                        ArrayList bookItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(books, 10));
                        items = bookItems;
                        for (Book book : (Iterable<Book>) books) {
                            bookItems.add(new HubItem.SingleBook(book));
                        }
                    } else {
                        items = EmptyList.INSTANCE;
                    }
                    // A full page of 20 books means more can be loaded.
                    boolean hasMore = items.size() == 20;
                    // No header or row is added until there are books.
                    if (!items.isEmpty()) {
                        HubItem.NewspaperFilter filterItem = new HubItem.NewspaperFilter(filter);
                        String title = filter.title;
                        boolean seeAll = section.getSeeAll();
                        boolean isNew = section.getNew();
                        boolean standout = section.getStandout();
                        list.add(new HubItemView.PublicationsHeader(filterItem, title, seeAll, isNew, standout));
                        if (hasMore) {
                            // A trailing Loader item marks that another page can be fetched.
                            items = CollectionsKt.plus(items, CollectionsKt.listOf(HubItem.Loader.INSTANCE));
                        }
                        // Read again to get the continuation token that goes with the row.
                        BookPagedResult latest = (BookPagedResult) booksRepository.getBooksResource().getData();
                        if (latest != null) {
                            pageOrCid = latest.continuationToken;
                        }
                        boolean standoutBooks = section.getStandout();
                        list.add(new HubItemView.Books(items, filter, pageOrCid, standoutBooks));
                    }
                    // This section never halts the walk.
                    sectionLoading = false;
                    break;
                }
                default:
                    // An unknown section type throws.
                    throw new NoWhenBranchMatchedException();
            }
            // The first loading section ends the walk, and the sections after it are not built on
            // this pass.
            if (sectionLoading) {
                loading = true;
                break;
            }
        }
        Resource resource;
        // A non-empty list is published as Success even when the walk stopped early.
        if (!list.isEmpty()) {
            // Banners are added when the is_showing_banners_on_homescreen preference is false or
            // unset; true skips them.
            if (!AppComponent3.getInstance().getSettings().preferences
                    .getBoolean("is_showing_banners_on_homescreen", false)) {
                addBanners(list, null, null);
            }
            if (!appConfig.ads.disabled) {
                AdSlotRegistry registry = AppComponent3.getInstance().adSlots;
                AdPlacement slot = AdPlacement.EXPLORE;
                // The top ad goes in after the banners, at index 0, which shifts every later index
                // by one.
                AdSlot topAd = registry.find(slot, AdPosition.TOP);
                if (topAd != null) {
                    list.add(0, new HubItemView.AdBanner(topAd));
                }
                // Each inline ad goes at twice its position plus the number of inline ads already
                // inserted, capped at the list end. Positions 1 and 3 give indices 2 and 7, or the
                // list end when the list is shorter.
                Iterator adIterator = AppComponent3.getInstance().adSlots.getInlineAds(slot).iterator();
                int index = 0;
                while (adIterator.hasNext()) {
                    Object item = adIterator.next();
                    int nextIndex = index + 1;
                    // Guards against the counter overflowing, as Kotlin's indexed iteration
                    // helpers do.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AdSlot.Inline inlineAd = (AdSlot.Inline) item;
                    list.add(Integer.min(inlineAd.inlinePosition * 2 + index, list.size()), new HubItemView.AdBanner(inlineAd));
                    index = nextIndex;
                }
            }
            resource = new Resource.Success<>(list, false);
        } else if (loading) {
            // Nothing was built but a section is loading, so the state goes back to the initial
            // Cached(null, 3).
            resource = new Resource.Cached<>(null, 3);
        } else {
            // Nothing was built and nothing is loading, which is reported as a server error.
            String message = resourcesManager.getString(R.string.error_contacting_server);
            resource = new Resource.Failure<>(message, false, null, 12);
        }
        // MutableStateFlow.setValue may be called from any thread. A value equal to the current
        // one does not notify collectors again.
        resultState.setValue(resource);
    }

    /**
     * Static accessors used by the filter-argument coroutine; accessCatalog goes through the lazy
     * catalog.
     */
    public static final AppConfig accessAppConfig(PublicationsHubViewModel viewModel) {
        return viewModel.appConfig;
    }

    public static final NewspaperCatalog accessCatalog(PublicationsHubViewModel viewModel) {
        return viewModel.getCatalog();
    }

    public static final SubscriptionStore accessSubscriptionStore(PublicationsHubViewModel viewModel) {
        return viewModel.subscriptionStore;
    }

    public static final boolean accessIsRefreshing(PublicationsHubViewModel viewModel) {
        return viewModel.isRefreshing;
    }

    /**
     * Routes through sendEvent, so these events share the channel with every other event.
     */
    public static final void accessSendEvent(PublicationsHubViewModel viewModel, UiEvent event) {
        viewModel.sendEvent(event);
    }

    /**
     * Loads the thumbnail address and the filter data (off the main thread, ConfirmRunnable) and
     * the subscriptions again and rebuilds the sections from what the caches hold.
     */
    public final void reload() {
        // ConfirmRunnable runs on the IO scheduler with FALSE, and its subscription is kept in
        // disposables so clearing the view model cancels it. The Braze banner load and the rebuild
        // start straight away rather than after it.
        disposables.add(Completable.fromAction(new ConfirmRunnable(this, Boolean.FALSE, 2)).subscribeOn(Schedulers.io())
                .subscribe());
        loadBrazeBanners();
        rebuildHubItems();
    }

    /**
     * As reload, after dropping the cached publication lists, so every section is fetched anew.
     */
    public final void refresh() {
        // These caches are cleared before the rebuild below, so the rebuild reloads the sections
        // they back.
        newspapersCache.clearCache();
        latestIssuesRepository.clear();
        featuredCache.clearCache();
        // The same step as in reload, but with TRUE.
        disposables.add(Completable.fromAction(new ConfirmRunnable(this, Boolean.TRUE, 2)).subscribeOn(Schedulers.io())
                .subscribe());
        loadBrazeBanners();
        rebuildHubItems();
    }

    /**
     * EventSender delivers the event into the conflated channel within viewModelScope.
     */
    public final void sendEvent(UiEvent event) {
        EventSender.send(eventChannel, ViewModelKt.getViewModelScope(this), event);
    }

    /**
     * Exposes eventLiveData, which loadCategories fills.
     */
    @Override
    public final LiveData getFilterData() {
        return eventLiveData;
    }

    @Override
    public final MutableLiveData<UiState> getHubState() {
        return uiStateLiveData;
    }

    /**
     * The first call creates the catalog; later calls return that same instance.
     */
    public final NewspaperCatalog getCatalog() {
        return filterBuilderLazy.getValue();
    }

    /**
     * Asked anew on each call, so each section in a single rebuild sees whichever service is
     * current at that moment.
     */
    public final Service getCurrentService() {
        return AppComponent3.getInstance().getServiceManager().getCurrentService();
    }

    /**
     * One-shot navigation requests that the hub sends to its UI. Each implementation compares and
     * hashes by its fields only.
     */
    public interface UiEvent {
        /**
         * Requests a search for the filter's text; processFilterArgs builds a fresh filter holding
         * only that text.
         */
        final class OnSearchClicked implements UiEvent {
            public final NewspaperFilter filter;

            @Override
            public final String toString() {
                return new StringBuilder("OnSearchClicked(filter=").append(filter).append(')').toString();
            }

            public OnSearchClicked(NewspaperFilter filter) {
                this.filter = filter;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof UiEvent.OnSearchClicked)) {
                    return false;
                }
                UiEvent.OnSearchClicked event = (UiEvent.OnSearchClicked) other;
                if (!Intrinsics.areEqual(filter, event.filter)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Dereferences filter, so filter must not be null.
                return filter.hashCode();
            }
        }

        /**
         * Opens the publications matching a filter.
         */
        final class OnFilterClicked implements UiEvent {
            public final NewspaperFilter filter;

            @Override
            public final String toString() {
                return new StringBuilder("OnFilterClicked(filter=").append(filter).append(')').toString();
            }

            public OnFilterClicked(NewspaperFilter filter) {
                this.filter = filter;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof UiEvent.OnFilterClicked)) {
                    return false;
                }
                UiEvent.OnFilterClicked event = (UiEvent.OnFilterClicked) other;
                if (!Intrinsics.areEqual(filter, event.filter)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return filter.hashCode();
            }
        }

        /**
         * Opens an issue by cid. filter and date may be null, but cid may not, because hashCode
         * dereferences it.
         */
        final class OpenOrder implements UiEvent {
            public final NewspaperFilter filter;
            public final String cid;
            public final Date date;

            public OpenOrder(NewspaperFilter filter, String cid) {
                this.filter = filter;
                this.cid = cid;
                this.date = null;
            }

            @Override
            public final int hashCode() {
                NewspaperFilter filter = this.filter;
                // Combines the fields as (filter * 31 + cid) * 31 + date, using 0 for a null
                // filter or date.
                int result = (filter == null ? 0 : filter.hashCode()) * 31;
                int withCid = (cid.hashCode() + result) * 31;
                Date date = this.date;
                return withCid + (date != null ? date.hashCode() : 0);
            }

            @Override
            public final String toString() {
                return new StringBuilder("OpenOrder(filter=").append(filter).append(", cid=").append(cid)
                        .append(", date=").append(date).append(')').toString();
            }

            /**
             * Used by the single-publication path of processFilterArgs, with that issue's date.
             */
            public OpenOrder(NewspaperFilter filter, String cid, Date date) {
                this.filter = filter;
                this.cid = cid;
                this.date = date;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof UiEvent.OpenOrder)) {
                    return false;
                }
                UiEvent.OpenOrder event = (UiEvent.OpenOrder) other;
                if (!Intrinsics.areEqual(filter, event.filter)) {
                    return false;
                }
                if (!Intrinsics.areEqual(cid, event.cid)) {
                    return false;
                }
                if (!Intrinsics.areEqual(date, event.date)) {
                    return false;
                }
                return true;
            }
        }

        /**
         * Opens one loaded document; document must not be null, because hashCode dereferences it.
         */
        final class OpenDocument implements UiEvent {
            public final Document document;

            @Override
            public final String toString() {
                return new StringBuilder("OpenDocument(document=").append(document).append(')').toString();
            }

            public OpenDocument(Document document) {
                this.document = document;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof UiEvent.OpenDocument)) {
                    return false;
                }
                UiEvent.OpenDocument event = (UiEvent.OpenDocument) other;
                if (!Intrinsics.areEqual(document, event.document)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return document.hashCode();
            }
        }

        /**
         * A deep link, given as a URL with an optional Intent.
         */
        final class OpenDeepLink implements UiEvent {
            public final String url;
            public final Intent link;

            @Override
            public final String toString() {
                return new StringBuilder("OpenDeepLink(url=").append(url).append(", link=").append(link)
                        .append(')').toString();
            }

            public OpenDeepLink(String url, Intent link) {
                this.url = url;
                this.link = link;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof UiEvent.OpenDeepLink)) {
                    return false;
                }
                UiEvent.OpenDeepLink event = (UiEvent.OpenDeepLink) other;
                if (!Intrinsics.areEqual(url, event.url)) {
                    return false;
                }
                if (!Intrinsics.areEqual(link, event.link)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // url must not be null; a null link hashes as 0.
                int result = url.hashCode() * 31;
                Intent link = this.link;
                return result + (link == null ? 0 : link.hashCode());
            }
        }
    }
}

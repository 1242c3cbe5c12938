/*
 * Holds the state of a search screen covering publications, articles (interests), books and
 * suggestion lists, each exposed as LiveData for the UI. Publication and article searches go
 * through the injected SearchViewModel repository, while interest and book searches run here as
 * RxJava Singles that are delayed by the repository's debounceMs, delivered on the main thread and
 * tracked in their own CompositeDisposable, so a new search clears the previous one. Results are
 * reduced to Resource states: toSearchStatus turns a list into a Boolean status,
 * combinePublications merges two publication sources, and buildSuggestionItems merges keywords
 * with article suggestions. onCleared disposes this model's and the repository's subscriptions.
 */
package app.publications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.actions.BookSearchErrorHandler;
import app.actions.BookSearchHandler;
import app.books.BooksRepository;
import app.books.InterestsCache;
import app.callbacks.ResultHandler;
import app.catalog.CallbackHandler;
import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.catalog.SearchItem;
import app.core.Resource;
import app.core.ResourceProvider;
import app.di.AppComponent3;
import app.dispatch3.ActionDispatcher;
import app.hub.SearchPagerAdapter;
import app.links.HomeFeedLink;
import app.service.auth.ArticlesResultHandler;
import app.util.AppUtils;
import catalog2.PublicationsFilterViewModel;
import catalog2.SearchErrorConsumer;
import catalog2.PublicationsSearchViewModel;
import catalog2.SearchViewModel;
import config.AppConfig;
import app.interests.Interest;
import query.SearchQuery;
import search.Keyword;
import search.SearchRequest;
import suggestions.SuggestionsService;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.publications.model.RegionsInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class SearchViewModel2 extends androidx.lifecycle.ViewModel {
    /**
     * Read once in the constructor; clearSearch reruns the book search with an empty query only
     * while this is true.
     */
    public final boolean booksEnabled;
    public final BooksRepository booksRepository;
    /**
     * Read once from appConfiguration.articles.enabled; clearSearch reruns the interest search
     * with an empty query only while this is true.
     */
    public final boolean articlesEnabled;
    public final SearchViewModel searchRepository;
    public final ResourceProvider resourcesManager;

    public final MutableLiveData<SearchPagerAdapter.SearchSection> searchOptionsState = new MutableLiveData<>();
    public final MutableLiveData<SearchPagerAdapter.SearchSection> searchOptionsUpdates = new MutableLiveData<>();
    public MediatorLiveData<Boolean> searchVisible = new MediatorLiveData<>();
    /**
     * Written by updateSearchItems, which republishes any non-null list as a fresh Success.
     */
    public MutableLiveData<Resource<List<SearchItem>>> searchItems = new MutableLiveData<>();
    /**
     * Keywords written by the handler in loadSuggestions and read by buildSuggestionItems, whose
     * overall state follows this value alone.
     */
    public MutableLiveData<Resource<List<Keyword>>> suggestions = new MutableLiveData<>();
    /**
     * Limit passed to SuggestionsService.fetch by loadSuggestions.
     */
    public final int pageSize = 10;
    /**
     * Rebuilt by onSearchSuggestionsLoaded from suggestions and the repository's article
     * suggestions.
     */
    public final MediatorLiveData<Resource<List<SearchItem>>> mergedItems = new MediatorLiveData<>();
    public final boolean includeSuggestions = true;
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Interest results; a Cached value marks a load in progress and makes loadArticles return
     * early.
     */
    public final MutableLiveData<Resource<List<Interest>>> articleSearchResults = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<Book>>> bookSearchResults = new MutableLiveData<>();
    /**
     * Reset to "" by searchBooks when it receives an empty query.
     */
    public String currentQuery = "";
    public final MutableLiveData<HomeFeedSection> selectedSection = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /** True asks the search screen to reset its search view (ObserverDispatcher kind 9), which sets it back to null. */
    public final MutableLiveData<Boolean> searchViewEvent = new MutableLiveData<>();
    public final MutableLiveData<Book> selectedBook = new MutableLiveData<>();
    public LiveData<Resource<ArticlesSearchResult>> pendingUpdates = new MutableLiveData<>();
    public LiveData<Resource<PublicationsSearchResult>> publicationsSearch = new MutableLiveData<>();
    /**
     * Publications from the first source in combinePublications, kept in front of the merged list;
     * rebuilt on each completed merge.
     */
    public final ArrayList pinnedNewspapers = new ArrayList<>();
    public final MediatorLiveData<Boolean> refreshing = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadMoreState = new MutableLiveData<>();
    public final MediatorLiveData<Resource<Boolean>> booksStatus = new MediatorLiveData<>();
    public final MediatorLiveData<Resource<Boolean>> articlesStatus = new MediatorLiveData<>();
    public final MediatorLiveData<Resource<Boolean>> publicationsStatus = new MediatorLiveData<>();
    /**
     * Page size passed to booksRepository.searchBooks.
     */
    public final int booksPageSize = 20;
    public final int newspapersPageSize;
    /**
     * Sent with every query inside the SearchRequest built by updateSearchParams.
     */
    public final int itemSize = 72;
    public String articleQuery = "";
    /**
     * An Articles query held back until flushPendingArticleQuery sends it; clearSearch drops it.
     */
    public String pendingArticleQuery = "";
    /**
     * Interest search source; while null, searchArticles and loadArticles do nothing.
     */
    public InterestsCache articleSearch;
    public final io.reactivex.disposables.CompositeDisposable searchDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Cleared at the start of each searchArticles call, so only the latest interest request, or a
     * later page load, can deliver.
     */
    public final io.reactivex.disposables.CompositeDisposable articleDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Cleared at the start of each searchBooks call, so only the latest book request can deliver.
     */
    public final io.reactivex.disposables.CompositeDisposable bookDisposables = new io.reactivex.disposables.CompositeDisposable();
    public LiveData<Resource<Boolean>> articlesSearchState;
    public LiveData<Resource<Boolean>> booksSearchState;
    public String pendingQuery;
    /**
     * A null value is treated as false by startInitialSearch.
     */
    public Boolean searchEnabled;
    public final LinkedHashMap<String, android.os.Parcelable> pendingItems = new LinkedHashMap<>();
    /** Posted by the article result lists when the user scrolls them (true for the All tab's list). */
    public final MutableLiveData<Boolean> listScrolled = new MutableLiveData<>();

    /**
     * The books flag, newspaper page size and articles flag are copied here once, so later changes
     * in the repository or configuration are not seen.
     */
    public SearchViewModel2(SearchViewModel searchRepository, BooksRepository booksRepository, AppConfig appConfiguration, ResourceProvider resourcesManager) {
        this.searchRepository = searchRepository;
        this.booksRepository = booksRepository;
        this.resourcesManager = resourcesManager;
        booksEnabled = booksRepository.isBooksAvailableSync();
        newspapersPageSize = searchRepository.pageSize;
        articlesEnabled = appConfiguration.articles.enabled;
    }

    /** An issue date the search looks for (older issues of publication open from it), or null for none. */
    public java.util.Date date;
    /** The publication the dated search is about. */
    public final MutableLiveData<Publication> publication = new MutableLiveData<>();

    /** The publications result as it stands now. */
    private PublicationsSearchResult currentPublicationsResult() {
        Resource<PublicationsSearchResult> result = publicationsSearch.getValue();
        return result != null ? result.getData() : null;
    }

    /** The publications the current search found, with their loading state (a snapshot of publicationsSearch). */
    public final LiveData<Resource<List<Publication>>> getSearchResults() {
        PublicationsSearchResult result = currentPublicationsResult();
        return new MutableLiveData<>(result != null ? result.getNewspapers() : null);
    }

    /** The categories of the publications found (a snapshot of publicationsSearch). */
    public final LiveData<List<app.catalog.Category>> getCategoryResults() {
        PublicationsSearchResult result = currentPublicationsResult();
        return new MutableLiveData<>(result != null ? result.getCategories() : null);
    }

    /** The countries (regions) of the publications found (a snapshot of publicationsSearch). */
    public final LiveData<List<app.catalog.Country>> getRegionResults() {
        PublicationsSearchResult result = currentPublicationsResult();
        return new MutableLiveData<>(result != null ? result.getCountries() : null);
    }

    /** The section (tab) of the search results shown now. */
    public final MutableLiveData<SearchPagerAdapter.SearchSection> getCurrentSection() {
        return searchOptionsState;
    }

    /** The section the user picked in the results, to open; set back to null once opened. */
    public final MutableLiveData<HomeFeedSection> getOpenSectionEvent() {
        return selectedSection;
    }

    /** The trending searches the suggestions list starts with (the search items). */
    public final MutableLiveData<Resource<List<SearchItem>>> getTrendingTags() {
        return searchItems;
    }

    @Override
    public final void onCleared() {
        // Tears down the repository's work as well as this model's, because requests started here
        // are registered in repository containers too.
        SearchViewModel repository = searchRepository;
        repository.disposables.clear();
        PublicationsSearchViewModel sessionManager = repository.sessionManager;
        io.reactivex.internal.subscribers.LambdaSubscriber queryDisposable = sessionManager.queryDisposable;
        // The query subscription is cancelled and set to null so later code sees no active query.
        if (queryDisposable != null) {
            io.reactivex.internal.subscriptions.SubscriptionHelper.cancel(queryDisposable);
            sessionManager.queryDisposable = null;
        }
        sessionManager.disposeSearch();
        repository.filter.cancelSearch();
        repository.searchDisposables.clear();
        // Both repository states go back to Loading, so anything reading them afterwards starts
        // from a loading state.
        repository.searchState = new Resource.Loading<>();
        repository.catalogState = new Resource.Loading<>();
        searchDisposables.clear();
        articleDisposables.clear();
        bookDisposables.clear();
    }

    /** The interests search's status: articlesSearchState, which SearchFragment maps from the interest results (articleSearchResults). */
    public final LiveData<Resource<Boolean>> getInterestsSearchStatus() {
        return articlesSearchState;
    }

    /**
     * Resets every search to empty: the repository query becomes "" without switching to the
     * downloaded filter, interest and book searches are rerun with "" only when their feature is
     * enabled, an empty Articles query is pushed to the repository, its session filter is reset,
     * and pendingItems are dropped.
     */
    public final void clearSearch() {
        setQuery("", false);
        if (articlesEnabled) {
            searchArticles("");
        }
        if (booksEnabled) {
            searchBooks("");
        }
        pendingArticleQuery = "";
        // Sent after pendingArticleQuery is emptied, so a later flushPendingArticleQuery has
        // nothing left to resend.
        updateSearchParams(new SearchQuery("", "Articles"));
        SearchViewModel searchViewModel = searchRepository;
        searchViewModel.sessionManager.resetFilter();
        androidx.fragment.app.l_2.h(searchViewModel.articlesLiveData);
        androidx.fragment.app.l_2.h(searchViewModel.searchResultsLiveData);
        pendingItems.clear();
    }

    /**
     * True for null, a Loading resource, or a resource AppUtils reports as loading that carries no
     * data yet; a loading resource that still holds earlier data counts as not empty.
     */
    public final boolean isEmptyOrLoading(Resource<?> resource) {
        return resource == null
                || (resource instanceof Resource.Loading)
                || (AppUtils.isLoadingResult(resource) && resource.getData() == null);
    }

    /**
     * Reduces a list result to a Boolean status: Loading and a data-less Cached become Cached, a
     * Cached with data or a non-empty Success becomes Success(true), a Failure keeps its message,
     * and an empty Success becomes a Failure so that finding nothing is reported. For example
     * Success of [] gives a Failure, Success of [a] gives Success(true).
     */
    public final <T> Resource<Boolean> toSearchStatus(Resource<List<T>> resource) {
        if (resource instanceof Resource.Loading) {
            return new Resource.Cached<>(null, 3);
        } else if (resource instanceof Resource.Cached) {
            return ((Resource.Cached) resource).data != null
                    ? new Resource.Success<>(Boolean.TRUE, false)
                    : new Resource.Cached<>(null, 3);
        } else if (resource instanceof Resource.Failure) {
            return new Resource.Failure<>(((Resource.Failure) resource).message, false, null, 12);
        } else if (resource instanceof Resource.Success) {
            if (((List) ((Resource.Success) resource).data).isEmpty()) {
                // The error_searching string and the repository's current query, not the
                // resource's own query, are used to build the message.
                String format = resourcesManager.getString(com.evsanor.laopinion.android.R.string.error_searching);
                String message = android.support.v4.media.b_2.e(new Object[]{searchRepository.query}, 1, format, "format(format, *args)");
                return new Resource.Failure<>(message, false, null, 12);
            }
            return new Resource.Success<>(Boolean.TRUE, false);
        } else {
            // Any other Resource type counts as success.
            return new Resource.Success<>(Boolean.TRUE, false);
        }
    }

    /**
     * Clears the data of the current suggestions first so stale keywords are not shown while
     * loading. It then fetches up to pageSize (10) suggestions for an empty query. The request is
     * registered in the repository's disposables, so onCleared() covers it.
     */
    public final void loadSuggestions() {
        MutableLiveData<Resource<List<Keyword>>> suggestionsLive = suggestions;
        suggestionsLive.setValue(AppUtils.clearResultData(suggestionsLive.getValue()));
        SearchViewModel searchViewModel = searchRepository;
        int limit = this.pageSize;

        // Publishes the loaded keywords, or the loading or error state when there are none
        final class SuggestionsResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            SuggestionsResultHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Resource resource = (Resource) o;
                List list = (List) resource.getData();
                // Any data, even an empty list, is republished as a fresh Success.
                if (list != null) {
                    suggestions.setValue(new Resource.Success<>(list, false));
                } else if (resource instanceof Resource.Cached) {
                    MutableLiveData suggestionsRef = suggestions;
                    suggestionsRef.setValue(AppUtils.clearResultData((Resource) suggestionsRef.getValue()));
                } else if (resource instanceof Resource.Failure) {
                    // A failure is published with an empty message, whatever the source failure
                    // carried.
                    suggestions.setValue(new Resource.Failure<>("", true, null, 12));
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        SuggestionsResultHandler handler = new SuggestionsResultHandler();
        // The repository's catalogState is marked Cached before the request starts.
        searchViewModel.catalogState = Resource.cachedDefaults(searchViewModel.catalogState, null, false, 3, null);
        io.reactivex.disposables.CompositeDisposable disposables = searchViewModel.disposables;
        // cache() shares the single result among subscribers, and onErrorReturnItem replaces a
        // failed fetch with an empty list before it reaches resultConsumer.
        io.reactivex.Single request = SuggestionsService.fetch("", searchViewModel.searchContext, limit).cache().onErrorReturnItem(kotlin.collections.EmptyList.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CallbackHandler resultConsumer = new CallbackHandler(searchViewModel, handler, 9);
        SearchErrorConsumer errorConsumer = new SearchErrorConsumer(searchViewModel, 0);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultConsumer, errorConsumer);
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Loads the next page of interests for the current article search. It returns at once when a
     * load is already marked Cached or no interest source is set; otherwise it marks the current
     * result as loading with its data kept, and hands ResultHandler the items already shown
     * together with the source.
     */
    public final void loadArticles() {
        if (articleSearchResults.getValue() instanceof Resource.Cached) {
            return;
        }
        InterestsCache articleSearchLocal = articleSearch;
        if (articleSearchLocal == null) return;

        Resource<List<Interest>> current = articleSearchResults.getValue();
        List items = current != null ? current.getData() : null;

        Resource<List<Interest>> resource_ = articleSearchResults.getValue();
        // With no result yet, null is set instead of a loading marker, so a second call is not
        // stopped by the Cached check above.
        articleSearchResults.setValue(resource_ != null ? Resource.cachedDefaults(resource_, null, true, 1, null) : null);

        // Runs on the io scheduler and delivers on the main thread; unlike searchArticles there is
        // no debounce delay.
        io.reactivex.Single request = articleSearchLocal.loadInterests().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).cache();
        ResultHandler resultHandler = new ResultHandler(items, articleSearchLocal, this, 4);
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 1);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultHandler, errorConsumer);
        request.subscribe(observer);
        // Added to articleDisposables, so a new searchArticles call cancels a page load still
        // pending.
        articleDisposables.add(observer);
    }

    /**
     * Merges the repository's publicationsLiveData (first source, whose newspapers are pinned)
     * with currentLiveData (second source, which also supplies the filter, countries, categories,
     * languages, regions and custom categories). Both errored: resource1 is returned unchanged.
     * Either still waiting: Loading while both are null or Loading, Cached once either has moved
     * on. Both finished: a Success whose newspaper list puts first-source items ahead of
     * second-source items not among them.
     */
    public final Resource<PublicationsSearchResult> combinePublications() {
        Resource resource1 = searchRepository.publicationsLiveData.getValue();
        Resource resource2 = (Resource) searchRepository.currentLiveData.getValue();
        Resource resource_ = resource1;

        // Check for error states
        boolean isError1 = resource1 != null && AppUtils.isErrorResult(resource1);
        boolean isError2 = resource2 != null && AppUtils.isErrorResult(resource2);

        // Only when both sources are errors does resource1 pass through unchanged; a single error
        // counts as finished below.
        if (!isError1 || !isError2) {

            // Check for success states
            boolean isSuccess1 = resource1 != null && AppUtils.isSuccessResult(resource1);
            boolean isError1Secondary = resource1 != null && AppUtils.isErrorResult(resource1);
            boolean isNotSuccess1 = !isSuccess1 && !isError1Secondary;

            boolean isSuccess2 = resource2 != null && AppUtils.isSuccessResult(resource2);
            boolean isError2Secondary = resource2 != null && AppUtils.isErrorResult(resource2);
            boolean isNotSuccess2 = !isSuccess2 && !isError2Secondary;

            // A source counts as finished when it is a success or an error; null or any other
            // state means still waiting.
            if (isNotSuccess1 || isNotSuccess2) {

                // Still waiting: loading once either source has started
                if (resource1 != null && !(resource1 instanceof Resource.Loading)
                        || resource2 != null && !(resource2 instanceof Resource.Loading)) {
                    resource_ = new Resource.Cached<>(null, 3);
                } else {
                    resource_ = new Resource.Loading<>();
                }
            } else {
                // Both finished - pinned publications first, then the remaining results
                pinnedNewspapers.clear();

                PublicationsSearchResult p1 = (PublicationsSearchResult) resource1.getData();
                if (p1 != null) {
                    Resource newspapersResource1 = p1.getNewspapers();
                    List newspapers1 = newspapersResource1 != null ? (List) newspapersResource1.getData() : null;
                    if (newspapers1 != null) {
                        pinnedNewspapers.addAll(newspapers1);
                    }
                }

                // Resolve resource2 state -> get newspapers
                Iterable newspapers2;
                PublicationsSearchResult p2 = (PublicationsSearchResult) resource2.getData();
                if (p2 != null) {
                    Resource newspapersResource2 = p2.getNewspapers();
                    newspapers2 = newspapersResource2 != null ? (List) newspapersResource2.getData() : null;
                    if (newspapers2 == null) {
                        newspapers2 = Collections.EMPTY_LIST;
                    }
                } else {
                    newspapers2 = Collections.EMPTY_LIST;
                }

                List remaining = new ArrayList();
                for (Object element : newspapers2) {
                    // Membership uses equals, so a publication in both sources appears once, in
                    // its pinned place; duplicates within either source alone are kept.
                    if (!pinnedNewspapers.contains((Publication) element)) {
                        remaining.add(element);
                    }
                }

                List merged = kotlin.collections.CollectionsKt.toMutableList(remaining);
                ((ArrayList) merged).addAll(0, pinnedNewspapers);

                PublicationsSearchResult p3 = (PublicationsSearchResult) resource2.getData();
                NewspaperFilter filter = p3 != null ? p3.getFilter() : null;
                // With no filter from the second source, CatalogFiltersKt.createAllFilter() is
                // used.
                NewspaperFilter safeFilter = filter != null ? filter : CatalogFiltersKt.createAllFilter();

                Resource.Success merged1 = new Resource.Success<>(merged, false);

                PublicationsSearchResult p4 = (PublicationsSearchResult) resource2.getData();
                List countries = p4 != null ? p4.getCountries() : null;
                // Countries, categories and languages fall back to empty lists, while regions and
                // custom categories may stay null.
                if (countries == null) {
                    countries = Collections.EMPTY_LIST;
                }

                PublicationsSearchResult p5 = (PublicationsSearchResult) resource2.getData();
                List categories = p5 != null ? p5.getCategories() : null;
                if (categories == null) {
                    categories = Collections.EMPTY_LIST;
                }

                PublicationsSearchResult p6 = (PublicationsSearchResult) resource2.getData();
                List languages = p6 != null ? p6.getLanguages() : null;
                if (languages == null) {
                    languages = Collections.EMPTY_LIST;
                }

                PublicationsSearchResult p7 = (PublicationsSearchResult) resource2.getData();
                RegionsInfo regions = p7 != null ? p7.getRegions() : null;

                PublicationsSearchResult p8 = (PublicationsSearchResult) resource2.getData();
                List customCategories = p8 != null ? p8.getCustomCategories() : null;

                PublicationsSearchResult combined = new PublicationsSearchResult(
                        safeFilter, merged1, countries, categories, languages, regions, customCategories);

                // Staleness follows resource2 only; resource1's flag is ignored.
                boolean stale = resource2.stale;
                resource_ = new Resource.Success<>(combined, stale);
            }
        }

        return resource_;
    }

    /** A suggestion source changed: the merged suggestion list is rebuilt from all of them. */
    public final void onSearchSuggestionsLoaded(Object changed) {
        // The changed value is ignored; the rebuild reads the current values of both sources.
        mergedItems.setValue(buildSuggestionItems());
    }

    /**
     * The screen's first search, for the repository's current query; opened from downloads
     * (searchEnabled), it searches the downloaded titles.
     */
    public final void startInitialSearch() {
        String query = searchRepository.query;
        // A null searchEnabled counts as false, so the filter is left untouched.
        setQuery(query == null ? "" : query, Boolean.TRUE.equals(searchEnabled));
    }

    /**
     * Builds the suggestion list from the suggestions keywords and the repository's article
     * suggestions. The overall state follows the keywords alone: a keyword Failure keeps its
     * message and recoverable flag, any state other than Success or Failure gives Cached, and only
     * a keyword Success builds items.
     */
    public final Resource<List<SearchItem>> buildSuggestionItems() {
        Resource keywordsResource = suggestions.getValue();
        Resource articlesResource = searchRepository.articlesLiveData.getValue();
        Resource mapped;

        if (keywordsResource instanceof Resource.Success) {
            boolean hasArticles = articlesResource instanceof Resource.Success
                    && !((Collection) ((Resource.Success) articlesResource).data).isEmpty();

            // One limit applies to both sections, 8 or 4 depending on app.util2.FeatureFlags.isTablet().
            int limit = app.util2.FeatureFlags.isTablet() ? 8 : 4;
            ArrayList items = new ArrayList();

            Resource.Success keywordsSuccess = (Resource.Success) keywordsResource;
            if (!((Collection) keywordsSuccess.data).isEmpty()) {
                // The EmptyState marker goes before the keyword items and is added only when there
                // are keywords.
                items.add(SearchItem.EmptyState.INSTANCE);

                // Keywords are cut to the limit only when article suggestions follow; without them
                // all keywords are shown. For example on a non-tablet, 6 keywords and 3 articles
                // give EmptyState, 4 history items, ErrorState and 3 story items.
                if (hasArticles) {
                    Iterable limited = kotlin.collections.CollectionsKt.take((Iterable) keywordsSuccess.data, limit);
                    ArrayList historyItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limited, 10));

                    for (Keyword keyword : (Iterable<Keyword>) limited) {
                        String value = keyword.value;
                        historyItems.add(new SearchItem.HistoryItem(value));
                    }
                    items.addAll(historyItems);
                } else {
                    Iterable all = (Iterable) keywordsSuccess.data;
                    ArrayList historyItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(all, 10));

                    for (Keyword keyword : (Iterable<Keyword>) all) {
                        String value = keyword.value;
                        historyItems.add(new SearchItem.HistoryItem(value));
                    }
                    items.addAll(historyItems);
                }
            }

            // Article suggestions are added even when there are no keywords, after the ErrorState
            // marker and cut to the same limit.
            if (articlesResource instanceof Resource.Success) {
                Resource.Success articlesSuccess = (Resource.Success) articlesResource;
                if (!((Collection) articlesSuccess.data).isEmpty()) {
                    items.add(SearchItem.ErrorState.INSTANCE);

                    Iterable limited = kotlin.collections.CollectionsKt.take((Iterable) articlesSuccess.data, limit);
                    ArrayList articleItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limited, 10));

                    for (app.api.SearchApi.SearchTerm suggestion : (Iterable<app.api.SearchApi.SearchTerm>) limited) {
                        String value = suggestion.value;
                        articleItems.add(new SearchItem.StorySuggestionItem(value));
                    }
                    items.addAll(articleItems);
                }
            }

            mapped = new Resource.Success<>(items, false);
        } else if (keywordsResource instanceof Resource.Failure) {
            Resource.Failure failure = (Resource.Failure) keywordsResource;
            mapped = new Resource.Failure<>(failure.message, failure.recoverable, null, 12);
        } else {
            mapped = new Resource.Cached<>(null, 3);
        }

        return mapped;
    }

    /**
     * Posts a HomeFeedSection for the interest to selectedSection, read through
     * getOpenSectionEvent; postValue allows calls from any thread.
     */
    public final void openSection(Interest interest) {
        HomeFeedLink link = new HomeFeedLink(interest.id, interest.name, 0.0);
        selectedSection.postValue(new HomeFeedSection(link));
    }

    /**
     * The request is stored as the repository's pendingRequest before it is emitted on queryRelay,
     * so loadMoreArticles pages with the same query subscribers just received.
     */
    public final void updateSearchParams(SearchQuery searchQuery) {
        SearchRequest searchParams = new SearchRequest(searchQuery, itemSize);
        SearchViewModel searchViewModel = searchRepository;
        searchViewModel.pendingRequest = searchParams;
        searchViewModel.queryRelay.onNext(searchParams);
    }

    public final void flushPendingArticleQuery() {
        // Does nothing for an empty pending query; otherwise sends it once as an Articles search
        // and empties it, so repeated calls do not resend.
        if (pendingArticleQuery.length() > 0) {
            SearchQuery searchQuery = new SearchQuery(pendingArticleQuery, "Articles");
            updateSearchParams(searchQuery);
            pendingArticleQuery = "";
        }
    }

    /**
     * Starts a new book search, first clearing bookDisposables so any request in flight is
     * dropped. An empty query resets currentQuery and the book results instead of searching;
     * otherwise results are marked Cached, a first page of booksPageSize (20) books is requested,
     * and BookSearchHandler gets the result with the query.
     */
    public final void searchBooks(String query) {
        bookDisposables.clear();
        pendingQuery = null;

        if (query.length() == 0) {
            currentQuery = "";
            androidx.fragment.app.l_2.h(bookSearchResults);
        } else {
            bookSearchResults.setValue(new Resource.Cached<>(null, 3));
            io.reactivex.disposables.CompositeDisposable disposables = bookDisposables;
            io.reactivex.Single<BookPagedResult> request = booksRepository.searchBooks(query, booksPageSize, null);
            // delay postpones delivery by the repository's debounceMs; a newer search clears
            // bookDisposables in the meantime, so only the latest query's result arrives.
            io.reactivex.Single scheduled = request.delay(searchRepository.debounceMs, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .cache();
            BookSearchHandler resultHandler = new BookSearchHandler(this, query, 18);
            BookSearchErrorHandler errorHandler = new BookSearchErrorHandler(this, 29);
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultHandler, errorHandler);
            scheduled.subscribe(observer);
            disposables.add(observer);
        }
    }

    /**
     * Starts a new interest search: it returns when no source is set, otherwise cancels earlier
     * interest requests, marks results Cached and loads after the debounce delay. Unlike
     * searchBooks, an empty query is still sent to the source.
     */
    public final void searchArticles(String query) {
        InterestsCache articleSearchLocal = articleSearch;
        if (articleSearchLocal == null) return;

        articleDisposables.clear();
        articleSearchResults.setValue(new Resource.Cached<>(null, 3));
        io.reactivex.disposables.CompositeDisposable disposables = articleDisposables;
        // The source is reset to page 0 with no interests and the new query before loadInterests
        // is called, so the first page of the new query is fetched.
        articleSearchLocal.interests.clear();
        articleSearchLocal.page = 0;
        articleSearchLocal.query = query;
        io.reactivex.Single<List<Interest>> request = articleSearchLocal.loadInterests();
        io.reactivex.Single scheduled = request.delay(searchRepository.debounceMs, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .cache();
        ActionDispatcher resultHandler = new ActionDispatcher(this, articleSearchLocal, 8);
        ErrorConsumer errorConsumer = new ErrorConsumer(this, 0);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(resultHandler, errorConsumer);
        scheduled.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Requests the next page of article results from the repository. It returns when a page load
     * is already marked Cached or there are no items yet; otherwise it marks the current result as
     * loading with its data kept and fetches with the pendingRequest query and the repository's
     * offset and sortOrder.
     */
    public final void loadMoreArticles() {
        SearchViewModel searchViewModel = searchRepository;
        if (searchViewModel.searchResultsLiveData.getValue() instanceof Resource.Cached) {
            return;
        }

        Resource resource = (Resource) searchViewModel.searchResultsLiveData.getValue();
        ArticlesSearchResult result = resource != null ? (ArticlesSearchResult) resource.getData() : null;
        Collection items = result != null ? result.getItems() : null;
        if (items == null || items.isEmpty()) return;

        Resource current = (Resource) searchViewModel.searchResultsLiveData.getValue();
        Resource.Cached loadingResource = current != null
                ? Resource.cachedDefaults(current, null, true, 1, null) : null;

        if (loadingResource != null) {
            searchViewModel.searchResultsLiveData.setValue(loadingResource);
        }

        io.reactivex.disposables.CompositeDisposable searchDisposablesRef = searchViewModel.searchDisposables;
        // pendingRequest must have been set by updateSearchParams before this runs.
        SearchRequest params = searchViewModel.pendingRequest;
        // Added to the repository's searchDisposables, so onCleared cancels a page load still
        // pending.
        searchDisposablesRef.add(searchViewModel.fetchSearchResults(params.params, params.pageSize, searchViewModel.offset, searchViewModel.sortOrder)
                .subscribe(new ArticlesResultHandler(searchViewModel, loadingResource, items, 3),
                        new ActionDispatcher(searchViewModel, loadingResource, 5)));
    }

    /**
     * Sets the repository query and runs a session search with its current sortingOption. When
     * clearFilter is true it first switches the filter to Downloaded mode sorted by title, with
     * the localized downloaded title, and submits the query to the filter as well.
     */
    public final void setQuery(String query, boolean clearFilter) {
        SearchViewModel searchViewModel = searchRepository;
        searchViewModel.query = query;

        if (clearFilter) {
            PublicationsFilterViewModel filterModel = searchViewModel.filter;
            NewspaperFilter.Mode mode = NewspaperFilter.Mode.Downloaded;
            String title = AppComponent3.getInstance().context.getString(com.evsanor.laopinion.android.R.string.downloaded);
            NewspaperFilter.SortType sort = NewspaperFilter.SortType.Title;
            NewspaperFilter newFilter = new NewspaperFilter(
                    mode, title, sort, null, null, false, false, null, null, -8
            );
            filterModel.currentFilter = newFilter;
            searchViewModel.filter.submitQuery(query);
        }

        PublicationsSearchViewModel sessionManager = searchViewModel.sessionManager;
        sessionManager.search(query, sessionManager.sortingOption);
    }

    /**
     * Data of any kind becomes a fresh Success, a data-less Cached clears the current data, and a
     * Failure is published with an empty message; any other data-less state leaves searchItems
     * unchanged.
     */
    public final void updateSearchItems(Resource<List<SearchItem>> resource) {
        List<SearchItem> items = resource.getData();

        if (items != null) {
            searchItems.setValue(new Resource.Success<>(items, false));
        } else {
            if (resource instanceof Resource.Cached) {
                MutableLiveData<Resource<List<SearchItem>>> searchItemsRef = searchItems;
                searchItemsRef.setValue(AppUtils.clearResultData(searchItemsRef.getValue()));
            } else if (resource instanceof Resource.Failure) {
                searchItems.setValue(new Resource.Failure<>("", true, null, 12));
            }
        }
    }

    /** The interest search results under the name the interests result callback writes them (the same LiveData). */
    public final MutableLiveData interestsState = articleSearchResults;

    /** Article results for the full results list (pendingUpdates, which the search screen points at the repository's results). */
    public final LiveData<Resource<ArticlesSearchResult>> getAllArticles() {
        return pendingUpdates;
    }

    /** The same article results for the top-results strip. */
    public final LiveData<Resource<ArticlesSearchResult>> getTopArticles() {
        return pendingUpdates;
    }

    /** The book results under the name the paging handlers write them by (the same LiveData). */
    public final MutableLiveData results = bookSearchResults;

    /** Token of the next page of book results; null when the last page has arrived. */
    public String nextPageToken;

    /** The state of the search as a whole (publicationsStatus, which every result source feeds). */
    public final LiveData<Resource<Boolean>> getSearchResultsState() {
        return publicationsStatus;
    }
}

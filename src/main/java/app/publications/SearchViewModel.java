/*
 * View model behind a publication list screen, which sends each search to one of three loaders
 * depending on the filter. Book filters go to the books repository, whose results land in
 * searchResultData; category filters go to latestIssuesRepository, keyed by the current service
 * and category ids; anything else goes to the title search in searchQuery, whose results reach
 * searchResult through SearchResultMapper. initialize must run first: it stores the filter,
 * creates the mapped searchResult once and starts the first search. content() then picks the
 * LiveData the screen should watch.
 */
package app.publications;

import androidx.lifecycle.LiveData;
import app.books.BooksRepository;
import app.bundles.ResultConsumer;
import app.catalog.Publication;
import app.core.Resource;
import app.core.ResourceProvider;
import app.di.AppComponent3;
import app.dispatch.ActionDispatcher;
import catalog2.LatestIssuesRepository;
import catalog2.PublicationsFilterViewModel;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import config.AppConfig;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.reader.navigation.UiState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchViewModel extends androidx.lifecycle.ViewModel implements HubFilterSource {

    public NewspaperFilter filter;
    public Boolean isCompact;
    public Boolean isExpanded;
    public String title;
    public LiveData<Resource<SearchResultState>> searchResult;
    public String subtitle;
    public final BooksRepository booksRepository;
    public final ResourceProvider resourcesManager;
    /** The resources under the name the latest-issues error handling reads strings by. */
    public final ResourceProvider strings;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public final boolean booksEnabled;
    /**
     * Computed on first access from the title of the search filter, so it reflects whatever filter
     * initialize has set before that access.
     */
    public final kotlin.Lazy initialTitle;
    public String query;
    public final LatestIssuesRepository latestIssuesRepository;
    public final PublicationsFilterViewModel searchQuery;
    public final androidx.lifecycle.MutableLiveData<UiState> hubState;
    public final androidx.lifecycle.MutableLiveData<HubFilterSource.FilterData> filterData;
    public final androidx.lifecycle.MutableLiveData<Resource<SearchResultState>> searchResultData;

    public SearchViewModel(BooksRepository booksRepository, ResourceProvider resourcesManager, AppConfig appConfiguration2) {
        super();
        this.booksRepository = booksRepository;
        this.resourcesManager = resourcesManager;
        // strings and resourcesManager are the same object under two names.
        this.strings = resourcesManager;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.booksEnabled = appConfiguration2.books.enabled;
        final class TitleInitializer extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return SearchViewModel.this.searchQuery.currentFilter.title;
            }

            public TitleInitializer() {
                super(0);
            }
        }
        // The lambda runs only on first access to initialTitle, so it reads searchQuery after the
        // constructor has assigned it.
        this.initialTitle = (kotlin.Lazy) kotlin.LazyKt.lazy(new TitleInitializer());
        this.query = "";
        this.latestIssuesRepository = new LatestIssuesRepository(0, 3);
        // pagedLoader, searchLoader and resultsLiveData are aliases of latestIssuesRepository,
        // searchQuery and searchResultData: the same objects, not copies.
        this.pagedLoader = this.latestIssuesRepository;
        this.searchQuery = new PublicationsFilterViewModel(true, true, 14);
        this.searchLoader = this.searchQuery;
        this.hubState = new androidx.lifecycle.MutableLiveData<>();
        this.filterData = new androidx.lifecycle.MutableLiveData<>();
        this.searchResultData = new androidx.lifecycle.MutableLiveData<>();
        this.resultsLiveData = this.searchResultData;
    }

    @Override
    public final void onCleared() {
        // Disposing the book-load observers stops their consumers from being called after the view
        // model is gone; the title search is cancelled and the issues repository cleared as well.
        this.disposables.clear();
        this.searchQuery.cancelSearch();
        this.latestIssuesRepository.clear();
    }

    /**
     * Converts each publication in the resource's data into a newspaper hub item; null data gives
     * an empty list. isCompact null counts as false, so with isCompact TRUE both middle flags are
     * false and otherwise both are true.
     */
    public final List<HubItemView<?>> toHubItems(Resource<List<Publication>> resource) {
        Iterable iterable = resource.getData();
        List result;
        if (iterable != null) {
            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Publication publication : (Iterable<Publication>) iterable) {
                Boolean compact = this.isCompact;
                boolean z;
                if (compact != null) {
                    z = compact;
                } else {
                    z = false;
                }
                result.add(new HubItemView.Publication(new HubItem.Newspaper(publication, false, !z, !z, false, 18, null)));
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    public final Pair<Service, String> buildSearchKey() {
        // With no current service there is no key and the method returns null, which search()
        // treats as nothing to load.
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        if (service == null) {
            return null;
        }
        NewspaperFilter currentFilter = this.filter;
        boolean hasCategoryIds = false;
        if (currentFilter != null) {
            Collection ids = currentFilter.categoryIds;
            if (ids != null && !ids.isEmpty()) {
                hasCategoryIds = true;
            }
        }
        String str;
        // A non-empty categoryIds list takes precedence over categoryId: ids [a, b] give the key
        // "a,b", with no truncation since the limit is -1. Without ids, a null categoryId also
        // yields null.
        if (!hasCategoryIds) {
            NewspaperFilter filter2 = this.filter;
            if (filter2 == null || (str = filter2.categoryId) == null) {
                return null;
            }
        } else {
            NewspaperFilter filter2 = this.filter;
            List<String> list;
            if (filter2 != null && (list = filter2.categoryIds) != null) {
                str = CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
            } else {
                str = "";
            }
        }
        return new Pair<>(service, str);
    }

    public final boolean isBookSearch() {
        NewspaperFilter e = this.filter;
        // A null filter never counts as a book search.
        return (e != null ? e.publicationType : null) == Publication.PublicationType.Book;
    }

    public final boolean hasCategoryFilter() {
        // True when categoryId is set or categoryIds holds at least one id; a null filter gives
        // false.
        NewspaperFilter e = this.filter;
        String str = e != null ? e.categoryId : null;
        if (str == null) {
            Collection ids;
            boolean hasIds = e != null && (ids = e.categoryIds) != null && !ids.isEmpty();
            if (!hasIds) {
                return false;
            }
        }
        return true;
    }

    public final void loadSearchResults(String query) {
        // The previous value is read before the loading state overwrites it and is handed to
        // ResultConsumer along with the query.
        Resource<SearchResultState> resource = this.searchResultData.getValue();
        androidx.lifecycle.MutableLiveData<Resource<SearchResultState>> obj2 = this.searchResultData;
        io.reactivex.internal.observers.ConsumerSingleObserver observer = null;
        // The loading state is set even when the filter is null and no load follows.
        obj2.setValue(new Resource.Cached<>(null, 3));
        NewspaperFilter e = this.filter;
        if (e != null) {
            // Books load on the io scheduler and are delivered on the main thread.
            io.reactivex.Single stream = this.booksRepository.loadBooks(e, query, 20).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ResultConsumer consumer = new ResultConsumer(query, resource, this, 5);
            ActionDispatcher consumer2 = new ActionDispatcher(this, query, 13);
            observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(consumer, consumer2);
            stream.subscribe(observer);
        }
        if (observer != null) {
            // Keeping the observer in disposables lets onCleared dispose a load still in flight.
            this.disposables.add(observer);
        }
    }

    public final void search(String query) {
        // The checks run in order, so a book filter wins over a category filter: a Book filter
        // with categoryId set still loads books. The book branch loads with a null query; the
        // query is used only by the title search.
        if (this.isBookSearch()) {
            this.loadSearchResults(null);
        } else if (this.hasCategoryFilter()) {
            Pair<Service, String> pair2 = this.buildSearchKey();
            if (pair2 != null) {
                // A null key, when no service is current, starts no load.
                this.latestIssuesRepository.observeIssues(pair2, null);
            }
        } else {
            this.searchQuery.search(query);
        }
    }

    @Override
    public final LiveData getFilterData() {
        return this.filterData;
    }

    @Override
    public final androidx.lifecycle.MutableLiveData<UiState> getHubState() {
        return this.hubState;
    }

    public final LiveData<Resource<SearchResultState>> getSearchResult() {
        LiveData<Resource<SearchResultState>> liveData = this.searchResult;
        // Reading before initialize or setSearchResult throws, as an uninitialized Kotlin lateinit
        // property does.
        if (liveData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResult");
            throw null;
        }
        return liveData;
    }

    public final void setSearchResult(LiveData<Resource<SearchResultState>> searchResult) {
        Intrinsics.checkNotNullParameter(searchResult, "<set-?>");
        this.searchResult = searchResult;
    }

    /** The title search behind the list (searchQuery), under the name the list screen uses. */
    public final PublicationsFilterViewModel searchLoader;
    /** Only titles that have issues are listed; null until initialized. */
    public Boolean haveIssues;

    /** Starts the list for the filter: the results are the title search mapped to list states. */
    public final void initialize(NewspaperFilter filter, boolean haveIssues, boolean onlyTitles) {
        // filter must be non-null, since filter.query is read below. A filter without a query
        // reuses the last query.
        this.filter = filter;
        this.haveIssues = haveIssues;
        this.searchLoader.currentFilter = filter;
        // The null check keeps a second initialize from mapping the search results again; later
        // calls update the filter and search again.
        if (this.searchResult == null) {
            setSearchResult(androidx.lifecycle.Transformations.map(this.searchLoader.resultLiveData, new SearchResultMapper<>(this)));
        }
        search(filter.query != null ? filter.query : this.query);
    }

    /** The list's content: the book results for a books filter, else the mapped search results once initialized. */
    public final LiveData<Resource<SearchResultState>> content() {
        // For a book filter this is searchResultData; otherwise it is the mapped searchResult once
        // initialize has run, and searchResultData before that.
        return this.searchResult != null && !isBookSearch() ? this.searchResult : this.searchResultData;
    }

    /** The filter data changes the list screen re-renders on. */
    public final LiveData getUpdates() {
        return this.filterData;
    }

    public final String getLastQuery() {
        return this.query;
    }

    /** The issues loader of category lists (latestIssuesRepository), under the name the list view uses. */
    public final LatestIssuesRepository pagedLoader;
    /** The book search results (searchResultData), under the name the book search consumer writes. */
    public final androidx.lifecycle.MutableLiveData<Resource<SearchResultState>> resultsLiveData;
    /** The continuation token of the book search's next page; null when there is none pending. */
    public String filterKey;
}

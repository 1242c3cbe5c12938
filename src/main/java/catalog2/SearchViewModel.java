/*
 * Holds the state of the search screen and drives article searches. Requests pushed into
 * queryRelay reach SearchResultConsumer kind 0 only after input goes quiet, and that consumer
 * clears searchDisposables and fetches the first page through fetchSearchResults. Text pushed into
 * textRelay reaches MultiCallback kind 7 in the same way. fetchSearchResults uses either a
 * RequestBuilder call or SearchApi.searchArticles, depending on useV2Api, and addItems appends
 * paged results in whole rows. Results are published through LiveData fields, while separate
 * CompositeDisposable groups let each kind of request be cancelled on its own.
 */
package catalog2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import analytics.ActionDispatcher;
import app.api.SearchApi;
import api.SortingOption;
import app.dispatch4.MultiCallback;
import app.catalog.CatalogFiltersKt;
import app.catalog.SearchItem;
import app.core.Resource;
import items.ListItem;
import app.dispatch6.ScreenObserver;
import query.SearchQuery;
import search.SearchRequest;
import app.api.SearchApi.SearchTerm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Search state; query and text input go through relays debounced by 300 ms, and fetches run on
 * Schedulers.io() and are observed on AndroidSchedulers.mainThread().
 */
public final class SearchViewModel {
    public ArrayList pendingItems;
    /**
     * This is the paging position of the current search, and SearchResultConsumer resets it to 0
     * for each new query.
     */
    public int offset;
    public SearchRequest pendingRequest;
    /**
     * It is also reachable as articlesState, because both fields point to one LiveData instance.
     */
    public final MutableLiveData<Resource<ArticlesSearchResult>> searchResultsLiveData;
    public MediatorLiveData<Resource<PublicationsSearchResult>> publicationsLiveData;
    /**
     * This chooses the request path in fetchSearchResults; it is fixed at construction and is
     * false for the no-argument constructor.
     */
    public final boolean useV2Api;
    /**
     * The constructor passes the literal 300 to debounce, so changing this field alone does not
     * change the delay.
     */
    public final long debounceMs = 300L;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * This group is cleared for every new or empty query before the next fetch is added.
     */
    public final io.reactivex.disposables.CompositeDisposable searchDisposables = new io.reactivex.disposables.CompositeDisposable();
    public final io.reactivex.disposables.CompositeDisposable clickDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The constructor stores these subscriptions here and does not add them to disposables.
     */
    public io.reactivex.internal.subscribers.LambdaSubscriber searchDebounceSubscription;
    public io.reactivex.internal.subscribers.LambdaSubscriber textDebounceSubscription;
    public final PublicationsSearchViewModel sessionManager = new PublicationsSearchViewModel();
    public final PublicationsFilterViewModel filter = new PublicationsFilterViewModel(false, false, 31);
    public final int pageSize = 18;
    /**
     * A PublishProcessor delivers only items pushed after subscription, and the constructor
     * subscribes before any caller can reach the relay.
     */
    public final io.reactivex.processors.PublishProcessor<SearchRequest> queryRelay = io.reactivex.processors.PublishProcessor.create();
    public final io.reactivex.processors.PublishProcessor<String> textRelay = io.reactivex.processors.PublishProcessor.create();
    public Resource<List<SearchItem>> searchState = new Resource.Loading<>();
    public Resource<List<SearchTerm>> catalogState = new Resource.Loading<>();
    public final int startPage = 1;
    public MutableLiveData<Resource<List<SearchApi.SearchTerm>>> articlesLiveData = new MutableLiveData<>();
    public MutableLiveData currentLiveData;
    public final ArrayList<ListItem> recentItems = new ArrayList<>();
    /**
     * This is the row width for addItems, which appends new items so the list ends on a multiple
     * of 6 where it can.
     */
    public final int itemsPerRow = 6;
    /**
     * The field starts as Relevance, and on the v2 path every other option is sent as Date.
     */
    public SortingOption sortOrder;
    public String lastQuery;

    /** The search text typed now. */
    public String query = "";

    /** The search area (fts SearchArea) whose suggestions are fetched. */
    public int searchContext;

    public SearchViewModel(boolean useV2Api2) {
        this.useV2Api = useV2Api2;
        this.searchResultsLiveData = new MutableLiveData<>();
        // This must come after searchResultsLiveData is created so that both fields share one
        // instance.
        this.articlesState = searchResultsLiveData;
        this.publicationsLiveData = new MediatorLiveData<>();
        this.sortOrder = SortingOption.Relevance;
        this.lastQuery = "";
        sessionManager.filter = CatalogFiltersKt.createAllFilter();
        androidx.fragment.app.l_2.h(searchResultsLiveData);
        currentLiveData = sessionManager.resultLiveData;
        // ScreenObserver kind 9 receives each change of filter.resultLiveData, as long as
        // publicationsLiveData has an active observer.
        publicationsLiveData.addSource(filter.resultLiveData, new ScreenObserver(this, 9));
        // If the consumer falls behind, only the newest request is kept, and that newest request
        // is the one debounce forwards anyway.
        io.reactivex.Flowable queryStream = new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(queryRelay);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // A request passes only after 300 ms with no newer one: three requests sent 100 ms apart
        // yield only the third, 300 ms after it arrived.
        io.reactivex.Flowable debounce = queryStream.debounce(300L, unit);
        io.reactivex.Scheduler background = io.reactivex.schedulers.Schedulers.computation();
        // Debounce timing runs on Schedulers.computation(); the consumer runs on AndroidSchedulers.mainThread(), where it writes
        // LiveData.
        this.searchDebounceSubscription = (io.reactivex.internal.subscribers.LambdaSubscriber) debounce.subscribeOn(background).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SearchResultConsumer(this, 0));
        // The text relay builds the same pipeline, with MultiCallback kind 7 as its consumer.
        this.textDebounceSubscription = (io.reactivex.internal.subscribers.LambdaSubscriber) new io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<>(textRelay).debounce(300L, unit).subscribeOn(background).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MultiCallback(this, 7));
    }

    public SearchViewModel() {
        this(false);
    }

    // Appends only whole rows of new items; the rest are kept in recentItems
    public final void addItems(List<ListItem> list, List<? extends ListItem> list2) {
        // Because recentItems is cleared first, it holds only this call's held-back items.
        this.recentItems.clear();
        // With no new items, list is left unchanged and recentItems stays empty.
        if (list2.isEmpty()) {
            return;
        }
        int currentSize = list.size();
        int total = list2.size() + currentSize;
        int itemsPerRow = this.itemsPerRow;
        // Integer division rounds the total down to whole rows: 10 existing items plus 15 new make
        // 25, which gives 24.
        int fullRowsSize = total / itemsPerRow * itemsPerRow;
        // Everything is appended when the rounding leaves no new item inside a full row, or when
        // the total is already whole rows. For example, 10 existing plus 1 new gives 6, which is
        // at most 10, so the item is added; 12 existing plus 6 new gives exactly 18, so all six
        // are added.
        if (fullRowsSize <= currentSize || fullRowsSize == list2.size() + currentSize) {
            list.addAll(list2);
            return;
        }
        int i = 0;
        for (Object next : list2) {
            int i2 = i + 1;
            // This stops the index from passing Integer.MAX_VALUE and wrapping to a negative
            // number.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ListItem listItem = (ListItem) next;
            // New item i lands at position currentSize + i. With 10 existing items, 15 new ones
            // and a limit of 24, items 0 to 13 fill positions 10 to 23, and item 14 goes to
            // recentItems.
            if (i + currentSize < fullRowsSize) {
                list.add(listItem);
            } else {
                this.recentItems.add(listItem);
            }
            i = i2;
        }
    }

    /**
     * i is sent as Limit and i2 as ContinuationToken; both API paths are subscribed on Schedulers.io()
     * and observed on AndroidSchedulers.mainThread().
     */
    public final io.reactivex.Single<List<ListItem>> fetchSearchResults(SearchQuery searchParams, int i, int i2, SortingOption sortingOption) {
        io.reactivex.Single reactiveStream;
        if (this.useV2Api) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchParams, "params");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortingOption, "sorting");
            RequestBuilder requestBuilder = new RequestBuilder(app.session.ServiceProvider.getCurrentService(), "v2/search");
            requestBuilder.addParam("Query", searchParams.getQuery());
            requestBuilder.addParam("DocumentsType", "1");
            requestBuilder.addParam("ArticleSearchFields", "All");
            requestBuilder.addParam("AdditionalFields", "All");
            requestBuilder.addParam("ShortTextLength", String.valueOf(200));
            String dataParameter = searchParams.getDataParameter("author");
            boolean z = true;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataParameter, "params.getDataParameter(\"author\")");
            // Optional filters are sent only when they are non-empty, and languages is also
            // skipped when it is the text "null".
            if (dataParameter.length() > 0) {
                requestBuilder.addParam("Author", searchParams.getDataParameter("author"));
            }
            String dataParameter2 = searchParams.getDataParameter("languages");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataParameter2, "languages");
            if (dataParameter2.length() > 0 && !kotlin.jvm.internal.Intrinsics.areEqual(dataParameter2, "null")) {
                requestBuilder.addParam("Languages", dataParameter2);
            }
            String dataParameter3 = searchParams.getDataParameter("countries");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataParameter3, "params.getDataParameter(\"countries\")");
            if (dataParameter3.length() > 0) {
                requestBuilder.addParam("Countries", searchParams.getDataParameter("countries"));
            }
            String dataParameter4 = searchParams.getDataParameter("start");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataParameter4, "params.getDataParameter(\"start\")");
            // Dates take priority over the period. If either start or stop is set, both StartDate
            // and EndDate are sent, even when one of them is empty. Period, with AllTime as its
            // default, is sent only when both are empty.
            if (dataParameter4.length() == 0) {
                String dataParameter5 = searchParams.getDataParameter("stop");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataParameter5, "params.getDataParameter(\"stop\")");
                if (dataParameter5.length() == 0) {
                    requestBuilder.addParam("Period", searchParams.getDataParameter("date", "AllTime"));
                } else {
                    requestBuilder.addParam("StartDate", searchParams.getDataParameter("start"));
                    requestBuilder.addParam("EndDate", searchParams.getDataParameter("stop"));
                }
            } else {
                requestBuilder.addParam("StartDate", searchParams.getDataParameter("start"));
                requestBuilder.addParam("EndDate", searchParams.getDataParameter("stop"));
            }
            String dataParameter6 = searchParams.getDataParameter("hideSimilar");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataParameter6, "params.getDataParameter(\"hideSimilar\")");
            // HideSame is added only for a non-empty hideSimilar value.
            if (dataParameter6.length() <= 0) {
                z = false;
            }
            if (z) {
                requestBuilder.addParam("HideSame", searchParams.getDataParameter("hideSimilar"));
            }
            // Only Relevance is sent as "Relevance", and every other option is sent as "Date".
            requestBuilder.addParam("SortOrder", sortingOption == SortingOption.Relevance ? "Relevance" : "Date");
            requestBuilder.addParam("ContinuationToken", String.valueOf(i2));
            requestBuilder.addParam("Limit", String.valueOf(i));
            // retry(1) resubscribes once after an error, and a second error reaches the
            // subscriber.
            io.reactivex.Single response = requestBuilder.build().retry(1);
            ActionDispatcher actionDispatcher = new ActionDispatcher(this, 8);
            // ActionDispatcher kind 8 maps the response to the List<ListItem> that this method
            // returns.
            reactiveStream = new io.reactivex.internal.operators.single.SingleMap<>(response, actionDispatcher);
        } else {
            // Without useV2Api, the limit, continuation value and sorting go straight to
            // SearchApi.searchArticles, with the same single retry, and SwitchingCallback kind 6
            // maps the result.
            io.reactivex.Single response2 = SearchApi.searchArticles(searchParams, i, i2, sortingOption).retry(1);
            SwitchingCallback switchingCallback = new SwitchingCallback(this, 6);
            reactiveStream = new io.reactivex.internal.operators.single.SingleMap<>(response2, switchingCallback);
        }
        return reactiveStream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** How many search replies have arrived. */
    public int requestCount;

    /** The article results under the name the search callbacks use (the same LiveData). */
    public final MutableLiveData articlesState;

    /** The search results shown now (searchState). */
    public Resource<List<SearchItem>> getResults() {
        return searchState;
    }

    /**
     * This replaces searchState only, so no LiveData is notified.
     */
    public void setResults(Resource<List<SearchItem>> results) {
        this.searchState = results;
    }
}

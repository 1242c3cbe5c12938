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
import core.Resource;
import items.ListItem;
import app.dispatch6.ScreenObserver;
import query.SearchParams;
import search.SearchRequest;
import search.Suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Search state; query and text input go through relays debounced by 300 ms, and fetches run on
 * go.a_2.c and are observed on ln.a_2.a().
 */
public final class SearchViewModel {
    public ArrayList pendingItems;
    public int offset;
    public SearchRequest pendingRequest;
    public final MutableLiveData<Resource<ArticlesSearchResult>> searchResultsLiveData;
    public MediatorLiveData<Resource<PublicationsSearchResult>> publicationsLiveData;
    public final boolean useV2Api;
    public final long debounceMs = 300L;
    public final mn.a_2 disposables = new mn.a_2();
    public final mn.a_2 searchDisposables = new mn.a_2();
    public final mn.a_2 clickDisposables = new mn.a_2();
    public ao.c_2 searchDebounceSubscription;
    public ao.c_2 textDebounceSubscription;
    public final e8.e helper = new e8.e();
    public final PublicationsSearchViewModel sessionManager = new PublicationsSearchViewModel();
    public final PublicationsFilterViewModel filter = new PublicationsFilterViewModel(false, false, 31);
    public final int pageSize = 18;
    public final fo.b_2<SearchRequest> queryRelay = new fo.b_2<>();
    public final fo.b_2<String> textRelay = new fo.b_2<>();
    public Resource<List<SearchItem>> searchState = new Resource.Loading<>();
    public Resource<List<Suggestion>> catalogState = new Resource.Loading<>();
    public final int startPage = 1;
    public MutableLiveData<Resource<List<SearchApi.SearchTerm>>> articlesLiveData = new MutableLiveData<>();
    public MutableLiveData currentLiveData;
    public final ArrayList<ListItem> recentItems = new ArrayList<>();
    public final int itemsPerRow = 6;
    public SortingOption sortOrder;
    public String lastQuery;

    public SearchViewModel(boolean useV2Api2) {
        this.useV2Api = useV2Api2;
        this.searchResultsLiveData = new MutableLiveData<>();
        this.publicationsLiveData = new MediatorLiveData<>();
        this.sortOrder = SortingOption.Relevance;
        this.lastQuery = "";
        sessionManager.filter = CatalogFiltersKt.createAllFilter();
        // Starts searchResultsLiveData in the same state an empty query resets it to.
        androidx.fragment.app.l_2.h(searchResultsLiveData);
        currentLiveData = sessionManager.resultLiveData;
        publicationsLiveData.addSource(filter.resultLiveData, new ScreenObserver(this, 9));
        kn.i_2 queryStream = new tn.x_2<>(queryRelay);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Only a request followed by 300 ms without another reaches SearchResultConsumer, so fast
        // typing yields one search.
        kn.i_2 debounce = queryStream.f(300L);
        kn.t_2 background = go.a_2.b;
        // Debounce timing runs on go.a_2.b; the consumer runs on ln.a_2.a(), where it writes
        // LiveData.
        this.searchDebounceSubscription = (ao.c_2) debounce.q(background).k(ln.a_2.a()).l(new SearchResultConsumer(this, 0));
        this.textDebounceSubscription = (ao.c_2) new tn.x_2<>(textRelay).f(300L).q(background).k(ln.a_2.a()).l(new MultiCallback(this, 7));
    }

    public SearchViewModel() {
        this(false);
    }

    // Appends only whole rows of new items; the rest are kept in recentItems
    public final void addItems(List<ListItem> list, List<? extends ListItem> list2) {
        // Cleared on every call, even for an empty list2, so leftovers from an earlier call are
        // dropped, not carried over.
        this.recentItems.clear();
        if (list2.isEmpty()) {
            return;
        }
        int currentSize = list.size();
        int total = list2.size() + currentSize;
        int itemsPerRow = this.itemsPerRow;
        // With 6 per row, 10 current and 9 new items: total 19, fullRowsSize 18, so 8 are appended
        // and 1 goes to recentItems.
        int fullRowsSize = total / itemsPerRow * itemsPerRow;
        // Appends everything when no new row would be completed, e.g. 10 current + 1 new gives 6
        // <= 10, or when the total already fills whole rows.
        if (fullRowsSize <= currentSize || fullRowsSize == list2.size() + currentSize) {
            list.addAll(list2);
            return;
        }
        int i = 0;
        for (Object next : list2) {
            int i2 = i + 1;
            if (i < 0) {
                e8.e.Q1();
                throw null;
            }
            ListItem listItem = (ListItem) next;
            if (i + currentSize < fullRowsSize) {
                list.add(listItem);
            } else {
                this.recentItems.add(listItem);
            }
            i = i2;
        }
    }

    /**
     * i is sent as Limit and i2 as ContinuationToken; both API paths are subscribed on go.a_2.c
     * and observed on ln.a_2.a().
     */
    public final kn.u_2<List<ListItem>> fetchSearchResults(SearchParams searchParams, int i, int i2, SortingOption sortingOption) {
        kn.u_2 reactiveStream;
        if (this.useV2Api) {
            xo.i_2.f(searchParams, "params");
            xo.i_2.f(sortingOption, "sorting");
            RequestBuilder requestBuilder = new RequestBuilder(androidx.fragment.app.l_2.d(), "v2/search");
            requestBuilder.addParam("Query", searchParams.getQuery());
            requestBuilder.addParam("DocumentsType", "1");
            requestBuilder.addParam("ArticleSearchFields", "All");
            requestBuilder.addParam("AdditionalFields", "All");
            requestBuilder.addParam("ShortTextLength", String.valueOf(200));
            String dataParameter = searchParams.getDataParameter("author");
            boolean z = true;
            xo.i_2.e(dataParameter, "params.getDataParameter(\"author\")");
            if (dataParameter.length() > 0) {
                requestBuilder.addParam("Author", searchParams.getDataParameter("author"));
            }
            String dataParameter2 = searchParams.getDataParameter("languages");
            xo.i_2.e(dataParameter2, "languages");
            // The literal string "null" is treated like an empty value and not sent.
            if (dataParameter2.length() > 0 && !xo.i_2.a(dataParameter2, "null")) {
                requestBuilder.addParam("Languages", dataParameter2);
            }
            String dataParameter3 = searchParams.getDataParameter("countries");
            xo.i_2.e(dataParameter3, "params.getDataParameter(\"countries\")");
            if (dataParameter3.length() > 0) {
                requestBuilder.addParam("Countries", searchParams.getDataParameter("countries"));
            }
            String dataParameter4 = searchParams.getDataParameter("start");
            xo.i_2.e(dataParameter4, "params.getDataParameter(\"start\")");
            // If either start or stop is set, both StartDate and EndDate are sent, one possibly
            // empty; Period, defaulting to "AllTime", is sent only when both are empty.
            if (dataParameter4.length() == 0) {
                String dataParameter5 = searchParams.getDataParameter("stop");
                xo.i_2.e(dataParameter5, "params.getDataParameter(\"stop\")");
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
            xo.i_2.e(dataParameter6, "params.getDataParameter(\"hideSimilar\")");
            if (dataParameter6.length() <= 0) {
                z = false;
            }
            if (z) {
                requestBuilder.addParam("HideSame", searchParams.getDataParameter("hideSimilar"));
            }
            // Any sorting other than Relevance is sent as "Date".
            requestBuilder.addParam("SortOrder", sortingOption == SortingOption.Relevance ? "Relevance" : "Date");
            requestBuilder.addParam("ContinuationToken", String.valueOf(i2));
            requestBuilder.addParam("Limit", String.valueOf(i));
            kn.u_2 response = requestBuilder.build().y();
            ActionDispatcher actionDispatcher = new ActionDispatcher(this, 8);
            reactiveStream = new xn.q<>(response, actionDispatcher);
        } else {
            kn.u_2 response2 = xo.h_2.R(searchParams, i, i2, sortingOption).y();
            SwitchingCallback switchingCallback = new SwitchingCallback(this, 6);
            reactiveStream = new xn.q<>(response2, switchingCallback);
        }
        return reactiveStream.F(go.a_2.c).u(ln.a_2.a());
    }
}

/*
 * View model behind the search screen. It turns the repository's search-result LiveData into view
 * states: each returned publication is wrapped as a hub item, and then Error, Results, Idle or
 * Loading is set on the mutable view state. Incoming events either submit a query to the
 * repository or emit a NavigateBack effect. The fragment seeds filter and onlyTitles once, and
 * buildNewspaperFilter derives the searched filter from them and the global-search setting.
 */
package app.ui.search;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.publications.SearchResultState;

import catalog2.PublicationsFilterViewModel;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import mvi.AuthorizationState;
import mvi.ViewEvent;
import mvi.ViewState;

import app.core.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends AuthorizationState {
    public final PublicationsFilterViewModel searchRepository;
    public final AppConfig appConfiguration;
    /**
     * This LiveData emits only Unit. The mapping's real output is the view state it sets, so all
     * that matters is that something observes it.
     */
    public final MediatorLiveData results;
    /**
     * Null until the fragment's first binding sets it; that null tells the fragment the view model
     * still needs seeding.
     */
    public NewspaperFilter filter;
    /**
     * Null counts as false when results are mapped.
     */
    public Boolean onlyTitles;
    public String queryText;
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Disposes the bus subscription and the background work the fragment registered, then cancels
     * any search still running in the repository.
     */
    public @Override void onCleared() {
        this.disposables.clear();
        this.searchRepository.cancelSearch();
    }
    @Override
    public final void handleEvent(ViewEvent event) {
        SearchEvent searchEvent = (SearchEvent)event;
        Intrinsics.checkNotNullParameter(searchEvent, "event");
        // ClearSearch does not empty the query here; it asks the screen to navigate back. Events
        // of any other kind are ignored.
        if(Intrinsics.areEqual(searchEvent,SearchEvent.ClearSearch.INSTANCE)) {
            this.sendEffect(SearchEffect.NavigateBack.INSTANCE);
            return;
        }
        if(searchEvent instanceof SearchEvent.SearchQueryChanged) {
            this.searchRepository.submitQuery(((SearchEvent.SearchQueryChanged)searchEvent).query);
        }
    }
    /**
     * With global search on, returns a new All filter on every call, keeping only the query and a
     * books type from the stored filter. Otherwise it returns the stored filter itself, or a new
     * All filter while none is set.
     */
    public final NewspaperFilter buildNewspaperFilter() {
        NewspaperFilter result;
        boolean isBooks = true;
        if(this.appConfiguration.publicationsConfig.globalSearch) {
            result = CatalogFiltersKt.createAllFilter();
            NewspaperFilter current = this.filter;
            // The type check is case-sensitive. Example: a stored type of books with query news
            // gives an All filter with type books and query news. A type of Books leaves the type
            // as createAllFilter set it.
            if(current == null || (current.type == null || !kotlin.text.StringsKt.equals(current.type,"books",false))) {
                isBooks = false;
            }
            if(isBooks) {
                result.type = "books";
            }

            NewspaperFilter previous = this.filter;
            result.query = previous == null ? null : previous.query;
        }

        else {
            result = this.filter;
            if(result == null) {
                result = CatalogFiltersKt.createAllFilter();
            }
        }

        return result;
    }
    public final String getSearchQuery() {
        // Reads the query from the repository's current filter, not from this.filter; a null query
        // comes back as an empty string.
        String s = this.searchRepository.currentFilter.query;
        return s == null ? "" : s;
    }
    @Override
    public final ViewState getInitialState() {
        return SearchState.IdleState.INSTANCE;
    }
    public SearchViewModel(PublicationsFilterViewModel publicationsFilterViewModel, AppConfig appConfig) {
        super();
        this.searchRepository = publicationsFilterViewModel;
        this.appConfiguration = appConfig;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // The function runs on the main thread each time resultLiveData changes while results is
        // observed.
        this.results = (MediatorLiveData) Transformations.map(this.searchRepository.resultLiveData,new androidx.arch.core.util.Function() {
            @Override
            public final Object apply(Object object) {
                SearchResultState resultState;
                Resource resource = (Resource)object;
                PublicationsSearchResult searchResult = (PublicationsSearchResult)resource.getData();
                // A resource without data gives a null state, which still goes through
                // resource.map.
                if(searchResult == null) {
                    resultState = null;
                }
                else {
                    NewspaperFilter newspaperFilter = searchResult.getFilter();
                    SearchViewModel viewModel = SearchViewModel.this;
                    Resource newspapers = searchResult.getNewspapers();
                    Objects.requireNonNull(viewModel);
                    Iterable items = (List)newspapers.getData();
                    List list = kotlin.collections.EmptyList.INSTANCE;
                    if(items != null) {
                        // collectionSizeOrDefault sizes the list from the items when they form a
                        // collection, and uses 10 otherwise.
                        list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items,10));
                        for(Object item: items) {
                            Boolean onlyTitles = viewModel.onlyTitles;
                            // Example: onlyTitles true passes false for both flags on each
                            // newspaper; false or null passes true for both.
                            boolean notOnlyTitles = !(onlyTitles == null ? false : ((boolean)onlyTitles));
                            ((List)list).add(new HubItemView.Publication(new HubItem.Newspaper(((Publication)item), false, notOnlyTitles, notOnlyTitles, false, 18, null)));
                        }
                    }
                    resultState = new SearchResultState(newspaperFilter,list,searchResult.getCountries(),searchResult.getCategories(),searchResult.getLanguages(),searchResult.getRegions(),searchResult.getCustomCategories(),384);
                }
                Resource mapped = resource.map(resultState);
                // The mapped resource picks the state. Failure gives ErrorState from its message
                // and recoverable flag, and Success gives ResultsState with the mapped data.
                // Cached gives IdleState, Loading gives LoadingState, and any other subtype throws
                // NoWhenBranchMatchedException.
                if(mapped instanceof Resource.Failure) {
                    SearchState.ErrorState state = new SearchState.ErrorState(((Resource.Failure)mapped).message,((Resource.Failure)mapped).recoverable);
                    SearchViewModel.this.mutableViewState.setValue(state);
                    return kotlin.Unit.INSTANCE;
                }
                if(mapped instanceof Resource.Success) {
                    SearchState.ResultsState state = new SearchState.ResultsState(((SearchResultState)((Resource.Success)mapped).data));
                    SearchViewModel.this.mutableViewState.setValue(state);
                    return kotlin.Unit.INSTANCE;
                }
                if(mapped instanceof Resource.Cached) {
                    SearchViewModel.this.mutableViewState.setValue(SearchState.IdleState.INSTANCE);
                }
                else {
                    if(!(mapped instanceof Resource.Loading)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    SearchViewModel.this.mutableViewState.setValue(SearchState.LoadingState.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
            }
        });
        this.queryText = "";
    }
}

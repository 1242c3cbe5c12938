/*
 * Runs the search screen. On the first binding it builds the view model's LiveData graph, with
 * mediators fed by repository sources. On every binding it observes the resulting streams, builds
 * a tabbed pager of result sections and sets up the search field. The setup inside the
 * `searchEnabled == null` guard runs once per view model, so a recreated view reuses the existing
 * graph and only registers new observers tied to viewLifecycleOwner. onAttach must run before
 * onBindingCreated, which reads the factory and helpers it sets. Tab changes, whether the user
 * makes them or setRegionListener does, are reported to the analytics tracker.
 */
package app.publications.hub

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.MediatorLiveData
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.books.BooksRepository
import app.books.InterestsCache as SearchViewModel2
import app.catalog.SearchItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonParser
import com.evsanor.laopinion.android.R
import app.ui.binding.SearchBinding as FragmentSearchBinding
import base.BindingHolder
import app.core.Resource
import app.dispatch6.ScreenObserver
import app.di.AppComponent3
import search.dispatch.SearchEventObserver
import app.hub.RegionListenerHost
import app.hub.SearchPagerAdapter
import app.hub.SearchPagerAdapter.SearchSection
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import reader.open.BookLicenseManager
import repository.FeaturedSearchesConsumer
import repository.FeaturedSearchesErrorConsumer
import router.RouterCallbacks
import app.publications.ArticlesSearchObserver
import app.publications.FilterStateObserver
import app.publications.FilteredResultMapper
import app.publications.LiveDataForwarder
import app.publications.LiveSearchResultMapper
import app.publications.LoadingStateUpdater
import app.publications.PublicationsSearchObserver
import app.dispatch6.ViewModelObserver
import app.publications.SearchResultsHandler
import app.publications.SearchStateObserver
import app.publications.SearchViewModel2 as SearchViewModel

/**
 * Implements RegionListenerHost so that the pages in the pager can ask the fragment to switch
 * sections through setRegionListener.
 */
class SearchFragment : BindingHolder<FragmentSearchBinding>(), RegionListenerHost {

    /**
     * Set in onAttach and read right away in onBindingCreated to create the view model.
     */
    private lateinit var viewModelProvider: ViewModelProvider.Factory
    lateinit var viewModel: SearchViewModel
    /**
     * Added to both routers each time the binding is created and removed from both in onDetach.
     */
    private val routerCallbacks = RouterCallbacks().apply {
        // attach events need no handling here
        onFragmentAttached { _, _, _ -> }
    }

    /**
     * Both helpers are set in onAttach and are used only to build the SearchPagerAdapter.
     */
    private lateinit var openBookHelper: BookLicenseManager
    private lateinit var booksRepository: BooksRepository

    override fun onBindingCreated(binding: FragmentSearchBinding) {

        mainRouter?.addCallbacks(routerCallbacks)
        dialogRouter?.addCallbacks(routerCallbacks)

        // The view model is scoped to this fragment's viewModelStore, so the same instance, with
        // its graph already built, is returned when the view is recreated.
        viewModel = ViewModelProvider(viewModelStore, viewModelProvider)[SearchViewModel::class.java]

        // A missing argument counts as false, which picks the session manager's result stream
        // below.
        val openedFromDownloaded = args.getBoolean("opened_from_downloaded", false)
        // searchEnabled also works as the setup marker: it is null only before the first setup, so
        // this block runs once per view model instance.
        if (viewModel.searchEnabled == null) {
            viewModel.searchEnabled = openedFromDownloaded
            viewModel.searchItems.reset()
            viewModel.suggestions.reset()

            viewModel.pendingUpdates = viewModel.searchRepository.searchResultsLiveData

            // Reference to live data that will contain the search results
            viewModel.publicationsSearch = if (openedFromDownloaded) {
                // This mediator merges the publications and current streams, and each source's
                // values are passed in through its own LiveDataForwarder.
                MediatorLiveData<Resource<PublicationsSearchResult>>().apply {
                    addSource(viewModel.searchRepository.publicationsLiveData, LiveDataForwarder(this, viewModel))
                    addSource(viewModel.searchRepository.currentLiveData, LiveDataForwarder(this, viewModel))
                }
            } else {
                viewModel.searchRepository.sessionManager.resultLiveData
            }

            // Each source is added only once because the guard above keeps this block from running
            // again for the same view model.
            listOf(viewModel.pendingUpdates, viewModel.publicationsSearch, viewModel.articleSearchResults).forEach {
                viewModel.refreshing.addSource(it, LoadingStateUpdater(viewModel))
            }

            // The books and articles status both come from the pending updates and from the
            // publications search stream chosen above.
            listOf(viewModel.pendingUpdates, viewModel.publicationsSearch).forEach {
                viewModel.booksStatus.addSource(it, PublicationsSearchObserver(viewModel))
                viewModel.articlesStatus.addSource(it, ArticlesSearchObserver(viewModel))
            }

            // publicationsStatus is recomputed whenever any of these four result streams changes.
            listOf(viewModel.pendingUpdates, viewModel.publicationsSearch, viewModel.articleSearchResults, viewModel.bookSearchResults).forEach {
                viewModel.publicationsStatus.addSource(it, SearchStateObserver(viewModel))
            }

            // map creates derived LiveData that is recomputed on each new value of its source, but
            // only while something observes the result.
            viewModel.articlesSearchState = viewModel.articleSearchResults.map(LiveSearchResultMapper(viewModel))
            viewModel.booksSearchState = viewModel.bookSearchResults.map(FilteredResultMapper(viewModel))

            listOf(viewModel.emptyState, viewModel.searchOptionsState, viewModel.pendingUpdates).forEach {
                val mediatorLiveData = viewModel.searchVisible
                // The mediator is also handed to FilterStateObserver so that the observer can set
                // the combined visibility on it.
                mediatorLiveData.addSource(it, FilterStateObserver(mediatorLiveData, viewModel))
            }

            // An article search is created only when a current service exists; otherwise
            // articleSearch keeps its previous value.
            if (viewModel.articlesEnabled) {
                AppComponent3.getInstance().getServiceManager().currentService?.let {
                    viewModel.articleSearch = SearchViewModel2(it)
                }
            }

            if (viewModel.includeSuggestions) {
                viewModel.mergedItems.addSource(viewModel.suggestions, viewModel::onSearchSuggestionsLoaded)
                viewModel.mergedItems.addSource(viewModel.searchRepository.articlesLiveData, viewModel::onSearchSuggestionsLoaded)
                viewModel.loadSuggestions()
            } else {
                // Without suggestions, the search items start as Cached before any featured
                // searches arrive.
                viewModel.searchItems.setValue(Resource.Cached())
                val repository = viewModel.searchRepository
                val resultsHandler = SearchResultsHandler(viewModel)
                val items = repository.searchState
                // Featured searches are only loaded once, and only while a service is available
                if (items !is Resource.Cached<*> && items is Resource.Loading<*> && AppComponent3.getInstance().getServiceManager().currentService != null) {
                    // The state is replaced before subscribing, so that once it is no longer
                    // Loading the condition above cannot start a second load.
                    repository.searchState = repository.searchState.toCached()
                    // The featured list is a fixed JSON array of objects that each have a name
                    // field, and each object becomes one TrendingItem.
                    val featuredSearches = JsonParser.parseString("[{\"name\": \"Lucia Romero\"},{\"name\": \"Andreas Pereira\"},{\t\"name\": \"Wall Street Journal\"},{\"name\": \"New York Times\"},{\"name\": \"Jodie comer\"},{\"name\": \"Donald trump\"},{\"name\": \"Poker\"}]")
                            .asJsonArray
                            .map { SearchItem.TrendingItem(it.asJsonObject) }
                    // just plus singleOrError emits the single prepared list as a Single on the
                    // main thread. The repository holds the disposable, so the subscription is
                    // tied to the repository rather than to this view.
                    repository.disposables.add(
                            Observable.just(featuredSearches)
                                    .singleOrError()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(FeaturedSearchesConsumer(repository, resultsHandler), FeaturedSearchesErrorConsumer(repository, resultsHandler))
                    )
                }
                // This runs whether or not the featured load started, so the view model always
                // receives the repository's current search state.
                viewModel.updateSearchItems(repository.searchState)
            }

            // startInitialSearch runs on an io thread, and its completion needs no handling. The
            // subscription is kept in searchDisposables together with the view model's other
            // searches.
            viewModel.searchDisposables.add(
                    Completable.fromAction(viewModel::startInitialSearch)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { }
            )
        }
        if (viewModel.includeSuggestions) {
            viewModel.mergedItems.observe(viewLifecycleOwner, ScreenObserver(this, 8))
        } else {
            viewModel.searchItems.observe(viewLifecycleOwner, SearchItemsObserver(this))
        }
        viewModel.searchVisible.observe(viewLifecycleOwner, SearchEventObserver(this, 8))
        viewModel.searchResultsState.observe(viewLifecycleOwner, SearchResultsObserver(this))
        viewModel.refreshing.observe(viewLifecycleOwner, app.dispatch6.ObserverDispatcher2(this, 10))
        viewModel.errorMessage.observe(viewLifecycleOwner, ViewModelObserver(this, 11))
        viewModel.selectedBook.observe(viewLifecycleOwner, app.dispatch6.MultiObserver(this, 10))

        // The pager and tabs are set up only when both routerFragment and activityAsMain exist.
        // Without them no adapter is set, and tabIndexOf returns null.
        val routerFragment = routerFragment
        if (routerFragment != null) {
            val pager = this.binding.viewPager
            val tabLayout = this.binding.searchResultsTabLayout
            val activityAsMain = activityAsMain
            if (activityAsMain != null) {
                val adapter = SearchPagerAdapter(
                        activityAsMain,
                        routerFragment,
                        viewLifecycleOwner,
                        viewModel,
                        this,
                        viewModel.articlesEnabled,
                        viewModel.booksEnabled,
                        openBookHelper,
                        booksRepository,
                )

                // Keeping every visible section offscreen means no page is rebuilt when switching
                // tabs; for example, three sections give a limit of 3.
                pager.offscreenPageLimit = adapter.visibleSections.size
                pager.adapter = adapter

                // Restores the saved section. A null state gives null, and a section that is not
                // shown gives -1. Index 0 needs no move because the pager already starts there.
                tabIndexOf(viewModel.searchOptionsState.value)?.let { index ->
                    if (index > 0 && index < adapter.itemCount) {
                        pager.setCurrentItem(index)
                    }
                }

                pager.registerOnPageChangeCallback(TabPageChangeCallback(this, adapter))
                // TabLayoutMediator makes one tab per adapter item, labelled by provideTabText. It
                // can only be attached after pager.adapter is set.
                val tabConfigurationStrategy = TabLayoutMediator(tabLayout, pager, adapter::provideTabText)

                tabConfigurationStrategy.attach()
                // Lines the tab strip up with the page restored above, with no partial scroll
                // offset.
                tabLayout.setScrollPosition(pager.currentItem, 0f, true)
                // The listener is added after the restore, so restoring the page does not report a
                // tab event.
                tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }
        }

        with(binding.searchSuggestions) {
            setClickedListener(SuggestionClickListener(this@SearchFragment))
        }

        with(binding.searchView) {
            if (viewModel.articlesEnabled) {
                setHint(R.string.publications_stories_interests)
            } else {
                setHint(R.string.publications_stories)
            }
            // Puts the repository's last query back into the field, so a recreated view shows the
            // same text.
            setText(viewModel.searchRepository.query)

            // Swaps the magnifier icon for a back arrow when the layout contains that view; if it
            // doesn't, the ?. call does nothing.
            findViewById<ImageView>(R.id.search_mag_icon)?.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            setListener(SearchQueryListener(this@SearchFragment))
            setShowBackIcon(true)
            setForceShowBackIcon(true)
            setOnBackListener(BackPressAction(this@SearchFragment))
            setOnClearListener(ResetSearchAction(this@SearchFragment))
            requestQueryFocus()
        }

        binding.searchResultsContainer.setInterceptTouchListener(SearchTouchInterceptor(this, binding))
    }

    /**
     * Moves the pager to the section if it is shown, then tracks the selection either way. For
     * example, if Articles is not visible, its index is -1, nothing moves, and
     * trackArticlesSelected is still called.
     */
    override fun setRegionListener(destination: SearchSection) {
        tabIndexOf(destination)?.takeIf { it >= 0 }?.let { index ->
            // The tab listener is detached so that selecting the tab here does not track a tab event
            binding.searchResultsTabLayout.removeOnTabSelectedListener(tabSelectedListener)
            binding.viewPager.setCurrentItem(index, true)
            binding.searchResultsTabLayout.addOnTabSelectedListener(tabSelectedListener)
        }

        with(AppComponent3.getInstance().analyticsTracker) {
            when (destination) {
                SearchSection.Publications -> trackPublicationsSelected()
                SearchSection.Articles -> trackArticlesSelected()
                SearchSection.Interests -> trackInterestsSelected()
                SearchSection.Books -> trackBooksSelected()
                else -> {}
            }
        }
    }

    /**
     * Returns the section's position among the adapter's visible sections: null for a null section
     * or when no SearchPagerAdapter is set, and -1 when the section is not shown.
     */
    private fun tabIndexOf(section: SearchSection?): Int? {
        return if (section == null) {
            null
        } else {
            (binding.viewPager.adapter as? SearchPagerAdapter)
                    ?.visibleSections
                    ?.indexOf(section)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppComponent3.getInstance()
        // These must be set here, before onBindingCreated reads them to create the view model and
        // the pager adapter.
        viewModelProvider = component.getViewModelFactory()
        openBookHelper = component.getBookLicenseManager()
        booksRepository = component.getBooksRepository()
        AppComponent3.getInstance().analyticsTracker.trackSearchOpened()
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the callbacks that were added to both routers when the binding was created.
        mainRouter?.removeCallbacks(routerCallbacks)
        dialogRouter?.removeCallbacks(routerCallbacks)
    }

    /** The results pager while the view exists. */
    val viewPager: androidx.viewpager2.widget.ViewPager2?
        get() = if (view != null) binding.pager else null

    /** The results tabs while the view exists. */
    val tabLayout: TabLayout?
        get() = if (view != null) binding.tabLayout else null

    /** The status view over the results (loading, nothing found), when the layout has one. */
    val loadingStatusView: com.evsanor.pressreader.android.view.LoadingStatusView?
        get() = view?.findViewById(R.id.search_loading_status_view)

    /** Whether the results status offers the primary action rather than the secondary one. */
    var usePrimaryAction = false

    /** The primary action's button, when the layout has one. */
    val primaryActionView: android.view.View?
        get() = view?.findViewById(R.id.search_primary_action)

    /** The secondary action's button, when the layout has one. */
    val secondaryActionView: android.view.View?
        get() = view?.findViewById(R.id.search_secondary_action)

    /** Opens the searched publication from the issue of date. */
    fun openDate(date: java.util.Date) {
        // cid is null when no publication value is loaded, and it is passed to openTitle as it is.
        AppComponent3.getInstance().getArticleActions().openTitle(mainRouter, viewModel.publication.value?.cid, date)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override val bindingInflater get() = FragmentSearchBinding::inflate
    override fun shouldKeepBinding() = false

    /**
     * One shared instance, so setRegionListener can remove and re-add the same listener around a
     * tab change it makes itself.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Clears the search focus on every selection. It then tracks a tab event only for
        // positions from 1 up to the last visible section; position 0 and a null tab track
        // nothing.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            binding.searchView.clearSearchFocus()
            val adapter = binding.viewPager.adapter as? SearchPagerAdapter
            if (adapter != null) {
                // A null tab becomes -1, so it fails the range check below.
                val position = tab?.position ?: -1
                if (position > 0 && position < adapter.visibleSections.size) {
                    with(AppComponent3.getInstance().analyticsTracker) {
                        when (adapter.visibleSections.elementAt(position)) {
                            SearchSection.Publications -> trackPublicationsTab()
                            SearchSection.Articles -> trackArticlesTab()
                            SearchSection.Interests -> trackInterestsTab()
                            SearchSection.Books -> trackBooksTab()
                            else -> {}
                        }
                    }
                }
            }
        }

        // Unselecting and reselecting a tab need no action.
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}

package app.publications.hub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.Category
import app.catalog.Country
import app.catalog.Language
import app.core.Resource
import app.di.AppComponent3
import app.dispatch6.MultiObserver
import app.dispatch6.ObserverDispatcher
import app.dispatch6.ViewModelObserver
import app.hub.HubViewModel
import app.publications.HubFilterSource
import app.publications.PublicationsHubViewModel
import app.reader.navigation.UiState
import base.BaseFragment
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.Region
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import filters.FilterButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.actions.ArticleActions as Navigator
import search.dispatch.SearchEventObserver

/**
 * The publications hub: the sections PublicationsHubViewModel builds (one list, pull to refresh),
 * the filter popup over them, and the view model's one-shot events (filter, search, order,
 * document, deep link). The "filter" argument, and the other deep link arguments
 * PublicationsHubViewModel.processFilterArgs reads, open their catalogue once loading ends.
 */
class PublicationsHubFragment : BaseFragment(), PublicationsFilterView.Listener {
    lateinit var viewModel: PublicationsHubViewModel

    /** The sections adapter; SectionsAdapterUpdater creates it on the first sections. */
    @JvmField
    var hubViewModel: HubViewModel? = null
    var sectionsRecyclerView: RecyclerView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var filterView: PublicationsFilterView? = null

    /** True after a pull to refresh, so the next sections redraw the top rows. */
    val refreshTopItems = MutableLiveData<Boolean>()

    val currentContext: Context
        get() = requireContext()

    val navigator: Navigator
        get() = AppComponent3.getInstance().navigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, AppComponent3.getInstance().viewModelFactory)[PublicationsHubViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_publications_hub, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionsRecyclerView = view.findViewById<RecyclerView>(R.id.publications_hub_sections).also {
            it.layoutManager = LinearLayoutManager(view.context)
        }
        filterView = view.findViewById<PublicationsFilterView>(R.id.filter_view).also { it.listener = this }
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.publications_hub_swipe_refresh).also {
            it.setOnRefreshListener {
                refreshTopItems.value = true
                viewModel.refresh()
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
        viewModel.showBanners.observe(viewLifecycleOwner, ViewModelObserver(this, 9))
        viewModel.uiStateLiveData.observe(viewLifecycleOwner, MultiObserver(this, 7))
        viewModel.filterData.observe(viewLifecycleOwner, SearchEventObserver(this, 7))
        @Suppress("UNCHECKED_CAST")
        val sections = viewModel.resultState as Flow<Resource<MutableList<Any?>>>
        viewLifecycleOwner.lifecycleScope.launch { SectionsCollector(sections, this@PublicationsHubFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch {
            ViewEffectCollector(viewModel.sharedEvents, this@PublicationsHubFragment).collect()
        }
        viewModel.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectionsRecyclerView = null
        swipeRefresh = null
        filterView = null
        hubViewModel = null
    }

    /** Banners show unless the configuration turns them off. */
    fun shouldShowBanners(): Boolean = !AppComponent3.getInstance().getConfig().ads.disabled

    /** Opens the catalogue of a hub section; a category narrows the filter to it. */
    fun showSection(category: Category?, filter: NewspaperFilter) {
        openFilter(filter, category)
    }

    fun openFilter(filter: NewspaperFilter, category: Category?) {
        val opened = filter.clone()
        if (category != null) {
            opened.setCategory(category)
        }
        viewModel.uiStateLiveData.value = UiState.Filter(opened)
    }

    /**
     * A filter button's popup under its anchor: categories, countries or languages for the
     * buttons with those ids, and the catalogue of the filter for every other button.
     */
    fun showFilterMenu(filter: NewspaperFilter, anchor: View?) {
        val data = viewModel.filterData.value as HubFilterSource.FilterData?
        viewModel.uiStateLiveData.value = when {
            data == null -> UiState.Filter(filter)
            filter.id == "categories" -> UiState.Categories(data.categories.map { HubItem.Category(it) }, filter, anchor)
            filter.id == "countries" -> UiState.Countries(data.countries, filter, anchor)
            filter.id == "languages" -> UiState.Languages(data.languages, filter, anchor)
            else -> UiState.Filter(filter)
        }
    }

    /** A tap outside the filter popup's card closes it. */
    override fun onFilterClick() {
        filterView?.visibility = View.GONE
    }

    /** A choice of the filter popup closes it and opens the catalogue of its filter narrowed to the choice. */
    override fun onCategoryClick(category: Category, filter: NewspaperFilter) {
        onFilterClick()
        openFilter(filter, category)
    }

    override fun onCountryClick(country: Country, filter: NewspaperFilter) {
        onFilterClick()
        viewModel.uiStateLiveData.value = UiState.Filter(filter.clone().apply { setCountry(country) })
    }

    override fun onLanguageClick(language: Language, filter: NewspaperFilter) {
        onFilterClick()
        viewModel.uiStateLiveData.value = UiState.Filter(filter.clone().apply { setLanguage(language) })
    }

    /** The catalogue stores no regions (NewspaperCatalog.getRegions), so no region is offered to pick. */
    override fun onRegionClick(region: Region) {
        onFilterClick()
    }

    override fun onBookCategoryClick(bookCategory: BookCategory, filter: NewspaperFilter) {
        onFilterClick()
        viewModel.uiStateLiveData.value = UiState.Filter(filter.clone().apply {
            bookFilter = NewspaperFilter.BookFilter(NewspaperFilter.BookFilter.Section.ALL).also { it.categoryId = bookCategory.id?.toString() }
        })
    }

    /** The title of the category selected in the filter the categories popup shows. */
    fun getSelectedTitle(): String? = (viewModel.uiStateLiveData.value as? UiState.Categories)?.filter?.category?.name

    /** New filter data rebuilds the sections, so the filter row shows the buttons. */
    fun applyFilter(filters: List<FilterButton>?, refresh: Boolean) {
        viewModel.rebuildHubItems()
    }
}

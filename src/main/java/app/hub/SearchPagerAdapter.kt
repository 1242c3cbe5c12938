/*
 * Provides the pages of a search-results pager, one page per search section. visibleSections
 * decides which pages exist and their order, which follows the enum's declaration order. Each
 * page's view type is its section's ordinal. onCreateViewHolder builds the results view for that
 * section, and onBindViewHolder links it to the shared view model. The init block observes the
 * view model's LiveData with the given lifecycle owner and routes results to updateSection, the
 * same target as setTabItems, setItems and showResults. The secondary constructor takes the
 * router, the see-all handler and the book services from the host and AppComponent3.
 */
package app.hub

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.publications.SearchViewModel2 as SearchViewModel
import app.publications.ui.SearchResultsBooksSetup
import app.publications.ui.SearchResultsInterestsSetup
import app.publications.ui.SearchResultsPublicationsSetup
import app.util.AppUtils
import app.core.Resource
import app.di.AppComponent3
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView
import com.evsanor.pressreader.android.publications.view.SearchResultsBooksView
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView
import com.evsanor.pressreader.android.publications.view.SearchResultsPublicationsView
import host.ActivityHost
import logging.Logger2
import app.books.BooksRepository
import reader.open.BookLicenseManager
import java.lang.ref.WeakReference
import java.util.TreeSet

class SearchPagerAdapter(
    private val context: ActivityHost,
    private val fragment: RouterFragment,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SearchViewModel,
    private val searchPagerSeeAllListener: RegionListenerHost,
    showInterests: Boolean,
    showBooks: Boolean,
    private val openBookHelper: BookLicenseManager,
    private val analytics: BooksRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val active = true

    /**
     * Enum constants compare by ordinal, so the set iterates as All, Publications, Books,
     * Articles, Interests, whatever the insertion order. With books hidden, Articles sits at
     * position 2 and Interests at 3. Being a set, it keeps one page for a section added twice.
     */
    @JvmField
    val visibleSections = TreeSet<SearchSection>()

    /**
     * All, Publications and Articles are always added, and the two flags add Interests and Books.
     * The observers registered below are tied to lifecycleOwner, so LiveData removes them when it
     * is destroyed.
     */
    init {
        visibleSections.add(SearchSection.All)
        visibleSections.add(SearchSection.Publications)
        visibleSections.add(SearchSection.Articles)
        if (showInterests) {
            visibleSections.add(SearchSection.Interests)
        }
        if (showBooks) {
            visibleSections.add(SearchSection.Books)
        }

        viewModel.publicationsSearch.observe(lifecycleOwner) {
            updateSection(it, SearchSection.Publications)
        }
        viewModel.articleSearchResults.observe(lifecycleOwner) {
            updateSection(it, SearchSection.Articles)
        }
        if (showInterests) {
            viewModel.articleSearchResults.observe(lifecycleOwner) { events ->
                updateSection(events, SearchSection.Interests)
            }
        }
        if (showBooks) {
            viewModel.bookSearchResults.observe(lifecycleOwner) {
                updateSection(it, SearchSection.Books)
            }
        }
    }

    /** Fills one section's page with its results (the switchboards' name for updateSection). */
    fun setTabItems(list: List<Any>?, section: SearchSection) = updateSection(list, section)

    /**
     * For a host activity alone (ObserverDispatcher kind 5): pages open from its main router, "see
     * all" makes that section the current one, and books use the app's book services.
     */
    constructor(
        context: ActivityHost,
        lifecycleOwner: LifecycleOwner,
        viewModel: SearchViewModel,
        showInterests: Boolean,
        showBooks: Boolean
    ) : this(
        context,
        context.getMainRouter(),
        lifecycleOwner,
        viewModel,
        RegionListenerHost { section -> viewModel.searchOptionsState.value = section },
        showInterests,
        showBooks,
        AppComponent3.getInstance().getBookLicenseManager(),
        AppComponent3.getInstance().getBooksRepository()
    )

    /** The number of pages (itemCount under the pager's name). */
    val count: Int
        get() = itemCount

    /** The publications found, as the publications page's items. */
    fun setItems(items: List<HubItem.Newspaper>) = updateSection(items.map { it.newspaper }, SearchSection.Publications)

    /** Java callers' form of updateSection: one section's results as any collection. */
    @Suppress("UNCHECKED_CAST")
    fun updateSection(items: Collection<*>?, section: SearchSection) = updateSection(items?.toList() as List<Any>?, section)

    /** A section's results as the results host shows them (ObserverDispatcher kind 3). */
    @Suppress("UNCHECKED_CAST")
    fun showResults(items: List<*>?, section: SearchSection) = updateSection(items as List<Any>?, section)

    /** A section's search result: its items (for publications, the titles found). */
    private fun updateSection(resource: Resource<*>?, section: SearchSection) {
        // A null resource, or one without data, gives a null list.
        val data = resource?.data
        // A publications result wraps its newspapers in another data holder, so that inner data is
        // used as the list. Any other data is cast to List as it stands, and a non-list value
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        updateSection((if (data is PublicationsSearchResult) data.newspapers.data else data) as List<Any>?, section)
    }

    private fun updateSection(list: List<Any>?, section: SearchSection) {
        if (!active) {
            if (list == null || list.isEmpty()) {
                val option = viewModel.searchOptionsUpdates.value
                if (section != option) {
                    var pos = -1
                    if (visibleSections.contains(section)) {
                        pos = visibleSections.indexOf(section)
                        if (pos >= 0) {
                            visibleSections.remove(section)
                            notifyItemRemoved(pos)
                        }
                    }
                }
                return
            }
            if (!visibleSections.contains(section)) {
                visibleSections.add(section)
                notifyItemInserted(visibleSections.indexOf(section))
            }
        }
    }

    /**
     * The page's view class, not its position, decides the setup. A view of an unknown class is
     * logged rather than failing the bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (view is SearchResultsPublicationsView) {
            // A weak reference lets the view reach the view model without keeping it alive. The
            // setup is handed to AppUtils.runWhenLaidOut instead of running now.
            view.publicationsViewModelWeakReference = WeakReference(viewModel)
            // fails if itemsRecycler has not been initialized yet
            view.itemsRecycler.adapter
            AppUtils.runWhenLaidOut(view,
                SearchResultsPublicationsSetup(view, lifecycleOwner, viewModel))
        } else if (view is SearchResultsArticlesView) {
            // The articles view, used for both the All and the Articles pages, is bound at once
            // and receives the see-all listener.
            view.bindViewModel(lifecycleOwner, viewModel, searchPagerSeeAllListener)
        } else if (view is SearchResultsInterestsView) {
            AppUtils.runWhenLaidOut(view,
                SearchResultsInterestsSetup(view, lifecycleOwner, viewModel))
        } else if (view is SearchResultsBooksView) {
            view.bookViewModelWeakReference = WeakReference(viewModel)
            // fails if itemsRecycler has not been initialized yet
            view.itemsRecycler.adapter
            AppUtils.runWhenLaidOut(view,
                SearchResultsBooksSetup(view, lifecycleOwner, viewModel))
        } else {
            Logger2.logTag.setTag("SearchPagerAdapter")
            Logger2.logTag.print("Bind unknown view type: ${view.javaClass.simpleName}")
        }
    }

    /**
     * viewType is the ordinal from getItemViewType, so it matches one of the SearchSection
     * branches. An unmatched value is logged and yields an empty View, which onBindViewHolder then
     * logs again as unknown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            SearchSection.Publications.ordinal -> {
                // The host is cast to Context, so the ActivityHost passed in must also be a
                // Context or this throws ClassCastException.
                SearchResultsPublicationsView(context as Context).apply {
                    bottomOffset = context.resources.run {
                        getDimensionPixelOffset(R.dimen.footer_button_container_height)
                    }
                }
            }
            // The All and Articles pages share a view class and differ only in showingAllResults.
            SearchSection.All.ordinal -> {
                SearchResultsArticlesView(context).apply {
                    showingAllResults = true
                    currentRouterFragment = fragment
                }
            }
            SearchSection.Articles.ordinal -> {
                SearchResultsArticlesView(context).apply {
                    showingAllResults = false
                    this.currentRouterFragment = fragment
                }
            }
            SearchSection.Interests.ordinal -> {
                SearchResultsInterestsView(context)
            }
            SearchSection.Books.ordinal -> {
                // Only the books page gets the license manager and the books repository. It also
                // gets a top offset as well as the footer-height bottom offset.
                SearchResultsBooksView(context as Context, openBookHelper, analytics).apply {
                    this.topOffset =
                        context.resources.getDimensionPixelOffset(R.dimen.publications_start_section_spacing)
                    this.bottomOffset =
                        context.resources.getDimensionPixelOffset(R.dimen.footer_button_container_height)
                }
            }
            else -> {
                Logger2.logTag.setTag("SearchPagerAdapter")
                Logger2.logTag.print("Create unknown view type: $viewType")
                View(parent.context)
            }
        }
        // Each page fills the pager in both directions.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        return SearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return visibleSections.size
    }

    override fun getItemViewType(position: Int): Int {
        // The set is copied to a list on each call, and position must be below its size. With all
        // five sections present, position 2 gives Books, which is view type 2.
        return visibleSections.toList()[position].ordinal
    }

    /** Names the tab of the page at position after its section. */
    fun provideTabText(tab: TabLayout.Tab, position: Int) {
        // elementAt walks the set in the same order as getItemViewType, so each tab's title
        // matches its page. The when covers every section, so it needs no else branch.
        tab.setText(
            when (visibleSections.elementAt(position)) {
                SearchSection.All -> R.string.all
                SearchSection.Publications -> R.string.publications
                SearchSection.Books -> R.string.books
                SearchSection.Articles -> R.string.stories
                SearchSection.Interests -> R.string.interests
            }
        )
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    enum class SearchSection {
        All, Publications, Books, Articles, Interests
    }

}

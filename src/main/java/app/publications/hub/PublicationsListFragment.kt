/*
 * Shows a searchable list of publications. onAttach supplies the view-model factory, and
 * onViewCreated uses it to build a SearchViewModel, initialize it from the "filter", "haveIssues"
 * and "onlyTitles" arguments, and wire the observers, toolbar, filter view, list view and status
 * view. renderContent binds the toolbar from the loaded filter data, and setViewMode sends the
 * items to the list view. setViewMode also shows the status view when the total count is zero.
 * listView exists only between onViewCreated and onDestroyView. getPublicationsList and
 * updateContent let callers read the current titles and redraw them.
 */
package app.publications.hub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar
import com.evsanor.pressreader.android.publications.view.PublicationsListView
import com.evsanor.pressreader.android.publications.view.PublicationsToolbar
import com.evsanor.pressreader.android.view.LoadingStatusView
import app.publications.SearchViewModel
import app.publications.HubFilterSource
import app.core.Resource
import app.api.AndroidContext
import app.barometer.Barometer
import app.util.AppUtils
import app.di.AppComponent3 as AppComponent2
import app.di.AppComponent3
import app.di.Injector
import app.dispatch6.MultiObserver
import app.dispatch6.ViewModelObserver
import app.hub.PublicationAdapter
import app.publications.model.PublicationItem
import app.publications.model.ViewMode
import app.ui.ToolbarMode

class PublicationsListFragment : PublicationsFragmentBase() {
    /**
     * Assigned in onAttach; as a lateinit, it throws if onViewCreated reads it before onAttach has
     * run.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a safe
     * call.
     */
    @JvmField var listView: PublicationsListView? = null

    /**
     * Created in onViewCreated; every method that reads it must run after that.
     */
    lateinit var viewModel: SearchViewModel
    /**
     * The view model itself serves as the filter source for the base class and the toolbar.
     */
    override val filterSource: HubFilterSource?
        get() {
            return viewModel
        }

    /**
     * The last mode passed to setViewMode, starting as Grid; onViewCreated and updateContent pass
     * it again to redraw.
     */
    private var viewMode: ViewMode = ViewMode.Grid

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_publications_list, container, false)
    }

    /**
     * While the content is absent or still loading, the base class renders. After that, only the
     * toolbar is bound from the loaded data. The toolbar receives content only when isRefresh is
     * true, otherwise null. The mode is HOME whenever the parent's arguments contain the "IS_HOME"
     * key, whatever its value, and EXPLORE otherwise.
     */
    override fun renderContent(content: List<PublicationItem>?, isRefresh: Boolean) {
        val source = viewModel.content().value
        if (source == null || source is Resource.Loading<*>) { // menu loading
            super.renderContent(content, isRefresh)
        } else {
            val data = source.data()
            if (data != null) {
                val toolbar: PublicationsToolbar? = publicationsToolbar
                toolbar?.bind(
                    filterSource, data.filter, data.categories, data.countries,
                    data.languages, data.regionsInfo, if (isRefresh) content else null,
                    if (parentFragment?.arguments?.containsKey("IS_HOME") == true) ToolbarMode.HOME else ToolbarMode.EXPLORE,
                    data.suggestedCountries, data.bookCategories ?: emptyList()
                )
            }
        }
    }

    override fun getLastQuery(): String? {
        return viewModel.lastQuery
    }

    override fun onDetailsDismissed() {
    }

    /**
     * Stores the mode, then redraws only when a view exists and the content has left the loading
     * state. Before onViewCreated, or while loading, nothing else happens.
     */
    fun setViewMode(viewMode: ViewMode) {
        this.viewMode = viewMode
        val view = view
        val resourceState = viewModel.content().value

        if (view == null || resourceState == null || resourceState is Resource.Loading<*>){
            //skip
        } else {

            // The new items are appended to those already shown; for example, 3 shown items and 5
            // new ones give a list of 8. The current query and the filter mode go along with them.
            if (resourceState is Resource.Success<*>) {
                // keep the items already shown, except header items (type 16)
                val oldItems =
                    (listView?.itemsRecycler?.adapter as? PublicationAdapter)?.currentList?.filter { (it as HubItemView).getType() != 16 }
                        ?: emptyList()


                val newItems = resourceState.data()?.items ?: emptyList()
                listView?.showItems(
                    oldItems + newItems,
                    viewModel.query,
                viewModel.searchLoader.currentFilter.mode
                )

                // The current filter is reported each time a successful result is redrawn.
                Barometer.report(requireActivity(), viewModel.searchLoader.currentFilter, null)
            }
                // This check runs for any non-loading state whose data reports a total count of
                // zero, not only for success.
                if (resourceState.data()?.totalCount == 0) {
                    val loadingStatusView: LoadingStatusView? =
                        view.findViewById(R.id.publications_list_loading_status_view)
                    AndroidContext.showLoadingStatus(resourceState, loadingStatusView, null)
                }

        }
    }

    /**
     * The order matters here. The view model must exist before initialize and setupContent run.
     * setViewMode runs before the observers attach, so the first draw uses whatever content the
     * view model already holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(viewModelStore, viewModelProvider)[SearchViewModel::class.java]
        val filter =
            getArgs().getParcelable<NewspaperFilter>("filter")
        // Without a "filter" argument the view model is not initialized and the two flags are
        // never read.
        if (filter != null) {
            val haveIssues = getArgs().getBoolean("haveIssues")
            val onlyTitles = getArgs().getBoolean("onlyTitles")
            viewModel.initialize(filter, haveIssues, onlyTitles)
        }
        super.setupContent()
        setViewMode(viewMode)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.updates.observe(
            viewLifecycleOwner,
            ViewModelObserver(this, 10)
        )

        viewModel.content().observe(
            viewLifecycleOwner,
            MultiObserver(this, 9)
        )
        // When the configuration enables publications, rendering runs once immediately with no
        // items instead of waiting for the first update.
        if (AppComponent3.getInstance().getConfig().publications.enabled) {
            renderContent(null, false)
        }
        val toolbar = view.findViewById<PublicationsListToolbar>(R.id.publications_list_toolbar)
        bindToolbar(toolbar)
        val filterView = view.findViewById<PublicationsFilterView>(R.id.filter_view)
        bindFilterView(filterView)

        this.listView = view.findViewById(R.id.publications_list_view)
        if (this.listView != null) {
            // A null haveIssues counts as false.
            this.listView!!.setHaveIssues(viewModel.haveIssues == true)
        }
        this.listView?.setListener(ListViewReadyListener(this))
        val toolbarResources = view.resources
        // unless enabled for categories, the search icon is hidden on category, language, country and book pages
        val showInCategories: Boolean
        // With the categories flag on, the icon follows only the details-search flag. With it off,
        // a filter id starting "language." hides the icon even when details search is enabled,
        // while an id without any of the four prefixes shows it when details search is enabled.
        if (toolbarResources.getBoolean(R.bool.publications_toolbar_show_search_in_categories)) {
            showInCategories =
                toolbarResources.getBoolean(R.bool.publications_details_search_enabled)
        } else {
            val f = viewModel.searchLoader.currentFilter
            showInCategories = !(f.id.startsWith("category.") || f.id.startsWith("language.")
                    || f.id.startsWith("country.") || f.id.startsWith("books."))
                    && toolbarResources.getBoolean(R.bool.publications_details_search_enabled)
        }
        toolbar.setSearchIconVisible(showInCategories)
        // The top offset is updated only after the toolbar has been laid out and its size is
        // known.
        AppUtils.runWhenLaidOut(toolbar, TopOffsetUpdater(this))

        toolbar.setOnBackClickListener(RouterRefreshAction(this))

        val statusView: LoadingStatusView? =
            view.findViewById(R.id.publications_list_loading_status_view)

        statusView?.button?.setOnClickListener(com.appboy.ui.inappmessage.b_2(this, 18))

        // The toolbar's current listener is handed to the new listener.
        toolbar.setDetailsListener(
            ToolbarActionListener(
                this,
                toolbar.getListener()
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so the factory is ready when the view model is created there.
        viewModelProvider = (Injector.Companion.component() as AppComponent2).viewModelFactoryProvider.get()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding a destroyed view.
        listView = null
    }

    /** The titles of the list, as getPublicationsList last read them from the view model's content. */
    var publications: List<PublicationItem>? = null

    /**
     * Reads the titles of the view model's current content into publications and returns them
     * (null while there is no content); with search, the view model first searches query again
     * (its current query when query is null).
     */
    fun getPublicationsList(query: String?, search: Boolean): List<PublicationItem>? {
        if (search) {
            viewModel.search(query ?: viewModel.query)
        }
        // Only newspaper entries from all groups become items. For example, a group with 2
        // newspapers and 1 other entry yields 2 items.
        publications = viewModel.content().value?.data()?.newspapers
            ?.flatMap { it.getItems() }
            ?.filterIsInstance<com.evsanor.pressreader.android.publications.model.HubItem.Newspaper>()
            ?.map { PublicationItem(it.newspaper) }
        return publications
    }

    /** Shows publications as the list's content: the filter bar is bound again with them, and the list shows the content's items in its mode. */
    fun updateContent(publications: List<PublicationItem>?) {
        renderContent(publications, true)
        setViewMode(viewMode)
    }

    /**
     * Exposes the companion object as a static field for Java callers.
     */
    companion object { @JvmField val companion = this }
}

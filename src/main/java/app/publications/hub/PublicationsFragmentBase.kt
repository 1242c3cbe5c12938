package app.publications.hub

import android.os.Bundle
import android.view.View
import app.publications.HubFilterSource
import app.publications.model.PublicationItem
import app.ui.ToolbarMode
import base.BaseFragment
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.view.PublicationsFilterView
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar
import com.evsanor.pressreader.android.publications.view.PublicationsToolbar

/**
 * Base of the publications list screens: keeps the filter bar (publicationsToolbar) bound to the
 * screen's filter source, and holds the list toolbar and the filter popup.
 */
abstract class PublicationsFragmentBase : BaseFragment() {

    /** A parent screen that runs the searches of the lists it holds. */
    interface SearchHost {
        fun onSearch(filter: NewspaperFilter)
    }

    /** Where the filter choices come from; none by default. */
    open val filterSource: HubFilterSource?
        get() = null

    var publicationsToolbar: PublicationsToolbar? = null
    var listToolbar: PublicationsListToolbar? = null
    var filterView: PublicationsFilterView? = null

    /** The last filter choices of the filter source. */
    var filterData: HubFilterSource.FilterData? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publicationsToolbar = view.findViewById(R.id.publications_toolbar)
    }

    /** Keeps the filter choices of the filter source for the filter bar. */
    fun setupContent() {
        val source = filterSource ?: return
        source.filterData.observe(viewLifecycleOwner) { data ->
            filterData = data
        }
    }

    /** Binds the filter bar to the current filter and its choices; the content goes with a refresh. */
    open fun renderContent(content: List<PublicationItem>?, isRefresh: Boolean) {
        val data = filterData ?: return
        val filter = listToolbar?.filter ?: return
        publicationsToolbar?.bind(
            filterSource, filter, data.categories, data.countries, data.languages, data.regions,
            if (isRefresh) content else null, ToolbarMode.EXPLORE, null, emptyList()
        )
    }

    /** The query of the list, if it was searched. */
    open fun getLastQuery(): String? = null

    /** The details sheet of the list was closed. */
    open fun onDetailsDismissed() {
    }

    /** Takes the list toolbar; a filter picked on it, or bound to the filter bar, becomes the filter in effect. */
    fun bindToolbar(toolbar: PublicationsListToolbar) {
        listToolbar = toolbar
        if (toolbar.toolbarListener == null) {
            toolbar.toolbarListener = PublicationsToolbar.Listener { filter -> toolbar.applyFilter(filter) }
        }
        publicationsToolbar?.listener = toolbar.toolbarListener
    }

    /** Takes the filter popup, hidden until a filter button opens it. */
    fun bindFilterView(view: PublicationsFilterView?) {
        filterView = view
        view?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        publicationsToolbar = null
        listToolbar = null
        filterView = null
    }
}

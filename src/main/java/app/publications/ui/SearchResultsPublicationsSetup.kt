package app.publications.ui

import android.view.View
import android.graphics.Point
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.core.Resource
import app.hub.PublicationsListAdapter
import app.hub.ValueObserver
import app.publications.SearchViewModel2
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.view.SearchResultsPublicationsView
import gifts.GiftRepository

/**
 * Once a search pager's publications page is laid out (its width sizes the cells), fills its grid
 * with the titles found and shows the search's status, until the page is detached.
 */
class SearchResultsPublicationsSetup(
    private val view: SearchResultsPublicationsView,
    private val owner: LifecycleOwner,
    private val viewModel: SearchViewModel2
) : (View) -> Unit {
    override fun invoke(laidOut: View) {
        val columns = view.resources.getInteger(R.integer.publications_column_count)
        val cellWidth = view.width / columns
        val adapter = PublicationsListAdapter(
            GiftRepository.current().value?.imageServerDownloadUrl ?: "",
            Point(cellWidth, cellWidth * 4 / 3), false, viewModel.searchDisposables,
            NewspaperFilter.Mode.All, null, null
        )
        view.itemsRecycler.layoutManager = GridLayoutManager(view.context, columns)
        view.itemsRecycler.adapter = adapter

        val results = Observer<Resource<PublicationsSearchResult>?> { resource ->
            adapter.submitList(resource?.data?.newspapers?.data?.map { HubItemView.Publication(HubItem.Newspaper(it)) })
        }
        val status = ValueObserver(view, view.context, 1)
        viewModel.publicationsSearch.observe(owner, results)
        viewModel.publicationsStatus.observe(owner, status)
        view.onClear = {
            viewModel.publicationsSearch.removeObserver(results)
            viewModel.publicationsStatus.removeObserver(status)
        }
    }
}

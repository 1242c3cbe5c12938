package app.publications.ui

import android.view.View
import android.graphics.Point
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.core.Resource
import app.hub.SearchResultsPublicationsAdapter
import app.hub.ValueObserver
import app.publications.SearchViewModel2
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.view.SearchResultsPublicationsView

/**
 * Once a search pager's publications page is laid out (its width sizes the cells), fills its grid
 * (SearchResultsPublicationsAdapter: the sorting row, then the titles found, with the loading
 * footer while more pages remain) and shows the publications search's status (booksStatus, which
 * the search screen feeds from the publications result), until the page is detached.
 */
class SearchResultsPublicationsSetup(
    private val view: SearchResultsPublicationsView,
    private val owner: LifecycleOwner,
    private val viewModel: SearchViewModel2
) : (View) -> Unit {
    override fun invoke(laidOut: View) {
        val columns = view.resources.getInteger(R.integer.publications_column_count)
        val cellWidth = view.width / columns
        val adapter = SearchResultsPublicationsAdapter(Point(cellWidth, cellWidth * 4 / 3), viewModel.searchDisposables, viewModel)
        view.itemsRecycler.layoutManager = GridLayoutManager(view.context, columns).apply {
            // The sorting row and the footer take a whole line.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 4) 1 else columns
            }
        }
        view.itemsRecycler.adapter = adapter

        val results = Observer<Resource<PublicationsSearchResult>?> { resource ->
            val found = resource?.data?.newspapers?.data.orEmpty()
            adapter.submitList(if (found.isEmpty()) emptyList() else listOf(HubItemView.Sorting()) + found.map { HubItemView.Publication(HubItem.Newspaper(it)) })
            // A full page came back (the result's second flag): more may follow.
            adapter.setHasFooter(resource is Resource.Success<*> && resource.stale)
        }
        val status = ValueObserver(view, view.context, 1)
        view.onClear?.invoke()
        viewModel.publicationsSearch.observe(owner, results)
        viewModel.booksStatus.observe(owner, status)
        view.onClear = {
            viewModel.publicationsSearch.removeObserver(results)
            viewModel.booksStatus.removeObserver(status)
        }
    }
}

package app.publications.ui

import android.graphics.Point
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.api.AndroidContext
import app.core.Resource
import app.di.AppComponent3
import app.hub.BookListAdapter
import app.publications.SearchViewModel2
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.view.SearchResultsBooksView
import com.evsanor.pressreader.android.view.LoadingStatusView

/**
 * Once a search pager's books page is laid out, it lists the books search results (its grid's
 * adapter tells the page which books it binds, so the page asks for the next one near the end) and
 * shows the books search's status (booksSearchState), until it is detached.
 */
class SearchResultsBooksSetup(
    private val view: SearchResultsBooksView,
    private val owner: LifecycleOwner,
    private val viewModel: SearchViewModel2
) : (View) -> Unit {
    override fun invoke(laidOut: View) {
        val cellWidth = view.width / view.resources.getInteger(R.integer.publications_column_count)
        val graph = AppComponent3.getInstance()
        view.itemsRecycler.adapter = BookListAdapter(Point(cellWidth, cellWidth * 3 / 2), view, viewModel.bookDisposables,
            graph.getBookLicenseManager(), graph.getBooksRepository())
        val statusView = view.findViewById<LoadingStatusView>(R.id.search_results_publications_loading_status_view)
        val status = Observer<Resource<Boolean>?> {
            AndroidContext.showLoadingStatus(it, statusView, view.context.getString(R.string.searching))
        }
        view.onClear?.invoke()
        viewModel.bookSearchResults.observe(owner, view)
        viewModel.booksSearchState.observe(owner, status)
        view.onClear = {
            viewModel.bookSearchResults.removeObserver(view)
            viewModel.booksSearchState.removeObserver(status)
        }
    }
}

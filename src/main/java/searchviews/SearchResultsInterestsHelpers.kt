package searchviews

import app.core.Resource
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.interests.Interest
import app.publications.ui.InterestClickHandler
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView

/** Opens the section of a tapped interest cell through the search view model. */
class InterestClickListener(private val view: SearchResultsInterestsView) : InterestClickHandler.Listener {
    override fun onInterestClick(interest: Interest) {
        view.viewModelRef.get()?.openSection(interest)
    }
}

/** Every interest cell takes one column of the grid. */
class InterestsSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}

/**
 * Asks the search view model for the next page of interests once the grid is scrolled to its last
 * row, while the last page was a full one (the result's second flag).
 */
class TryAgainCallback(private val view: SearchResultsInterestsView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val viewModel = view.viewModelRef.get() ?: return
        val result = viewModel.articleSearchResults.value
        if (result is Resource.Success<*> && result.stale
            && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - layoutManager.spanCount) {
            viewModel.loadArticles()
        }
    }
}

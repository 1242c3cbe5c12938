package app.publications.ui

import androidx.lifecycle.Observer
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView

/** Detaches the interests view's two observers from its search view model. */
class SearchResultsInterestsDetacher(
    private val view: SearchResultsInterestsView,
    private val statusObserver: Observer<Any?>,
    private val resultsObserver: Observer<Any?>
) : () -> Unit {
    override fun invoke() {
        view.viewModelRef.get()?.let { viewModel ->
            viewModel.interestsSearchStatus.removeObserver(statusObserver)
            viewModel.articleSearchResults.removeObserver(resultsObserver as Observer<in Any?>)
        }
    }
}

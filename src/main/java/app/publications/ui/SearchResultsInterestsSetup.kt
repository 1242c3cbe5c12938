package app.publications.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.publications.SearchViewModel2
import com.evsanor.pressreader.android.publications.view.SearchResultsInterestsView

/** Binds a search pager's interests page to the view model once the page is laid out (its width sizes the cells). */
class SearchResultsInterestsSetup(
    private val view: SearchResultsInterestsView,
    private val owner: LifecycleOwner,
    private val viewModel: SearchViewModel2
) : (View) -> Unit {
    override fun invoke(laidOut: View) {
        SearchResultsInterestsView.bind(view, owner, viewModel)
    }
}

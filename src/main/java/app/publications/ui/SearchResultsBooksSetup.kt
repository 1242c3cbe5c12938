package app.publications.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.publications.SearchViewModel2
import com.evsanor.pressreader.android.publications.view.SearchResultsBooksView

/** Once a search pager's books page is laid out, it shows the books search results until it is detached. */
class SearchResultsBooksSetup(
    private val view: SearchResultsBooksView,
    private val owner: LifecycleOwner,
    private val viewModel: SearchViewModel2
) : (View) -> Unit {
    override fun invoke(laidOut: View) {
        viewModel.bookSearchResults.observe(owner, view)
        view.onClear = { viewModel.bookSearchResults.removeObserver(view) }
    }
}

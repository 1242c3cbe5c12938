package searchviews

import android.content.Context
import android.view.inputmethod.InputMethodManager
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

/** Hides the soft keyboard once the interests grid is scrolled vertically. */
class TryAgainCallback(private val view: SearchResultsInterestsView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) {
            val keyboard = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

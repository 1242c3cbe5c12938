package app.publications.hub

import android.view.MotionEvent
import android.view.View
import app.ui.binding.SearchBinding
import com.evsanor.pressreader.android.view.FrameLayoutInterceptingTouches

/**
 * While the suggestions list is open, a touch on the results under it ends the search input
 * (closing the list and the keyboard) and is kept from the results.
 */
class SearchTouchInterceptor(
    private val fragment: SearchFragment,
    private val binding: SearchBinding
) : FrameLayoutInterceptingTouches.InterceptTouchListener {

    override fun onInterceptTouch(event: MotionEvent): Boolean {
        if (binding.searchSuggestions.visibility != View.VISIBLE) {
            return false
        }
        binding.searchView.clearSearchFocus()
        return true
    }
}

package app.publications.search

import androidx.viewpager2.widget.ViewPager2
import app.hub.SearchPagerAdapter
import app.publications.hub.SearchFragment
import java.lang.ref.WeakReference

/** Makes the results section the pager turns to the search's current section (ObserverDispatcher kind 5). */
class SearchPageChangeListener(fragment: SearchFragment) : ViewPager2.OnPageChangeCallback() {

    private val fragmentRef = WeakReference(fragment)

    override fun onPageSelected(position: Int) {
        val fragment = fragmentRef.get() ?: return
        val sections = (fragment.viewPager?.adapter as? SearchPagerAdapter)?.visibleSections ?: return
        if (position in 0 until sections.size) {
            fragment.viewModel.searchOptionsState.value = sections.elementAt(position)
        }
    }
}

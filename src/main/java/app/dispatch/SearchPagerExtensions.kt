package app.dispatch

import androidx.viewpager2.widget.ViewPager2
import app.hub.SearchPagerAdapter
import com.evsanor.laopinion.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Ties the tabs to the search results pager: one tab per page, named after its section. */
fun TabLayout.setupWithViewPager(pager: ViewPager2?) {
    if (pager == null) {
        return
    }
    // A mediator of an earlier result list lets go of the tabs and the pager first.
    (getTag(R.id.search_results_tab_layout) as? TabLayoutMediator)?.detach()
    TabLayoutMediator(this, pager) { tab, position ->
        (pager.adapter as? SearchPagerAdapter)?.provideTabText(tab, position)
    }.also { setTag(R.id.search_results_tab_layout, it) }.attach()
}

/** Adds a page-change callback to the results pager (the ViewPager name for registerOnPageChangeCallback). */
fun ViewPager2.addOnPageChangeListener(callback: ViewPager2.OnPageChangeCallback) {
    registerOnPageChangeCallback(callback)
    setTag(R.id.view_pager, callback)
}

/** Removes the callback that addOnPageChangeListener added last (the ViewPager name). */
fun ViewPager2.clearOnPageChangeListeners() {
    (getTag(R.id.view_pager) as? ViewPager2.OnPageChangeCallback)?.let { unregisterOnPageChangeCallback(it) }
}

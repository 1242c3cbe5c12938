package app.dispatch

import androidx.viewpager2.widget.ViewPager2
import app.hub.SearchPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Ties the tabs to the search results pager: one tab per page, named after its section. */
fun TabLayout.setupWithViewPager(pager: ViewPager2?) {
    if (pager == null) {
        return
    }
    TabLayoutMediator(this, pager) { tab, position ->
        (pager.adapter as? SearchPagerAdapter)?.provideTabText(tab, position)
    }.attach()
}

/** Adds a page-change callback to the results pager (the ViewPager name for registerOnPageChangeCallback). */
fun ViewPager2.addOnPageChangeListener(callback: ViewPager2.OnPageChangeCallback) {
    registerOnPageChangeCallback(callback)
}

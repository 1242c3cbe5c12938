package app.search

import app.core.Resource
import app.search.state.SearchTab
import base.BaseFragment

/** The search results screen: one result per tab; showing a result selects its tab. */
class SearchResultsFragment : BaseFragment() {
    val results = LinkedHashMap<SearchTab, Resource<*>>()
    var selectedTab: SearchTab = SearchTab.Publications

    fun clearResults() {
        results.clear()
    }

    fun showResults(result: Resource<*>, tab: SearchTab) {
        results[tab] = result
        selectedTab = tab
    }
}

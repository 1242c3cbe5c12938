package publicationsearch

import app.core.Resource
import app.search.state.SearchTab
import base.BaseFragment

/** The publications search screen with its tabs; a search result switches it to the tab of that search. */
class PublicationsSearchFragment : BaseFragment() {
    var selectedTab: SearchTab = SearchTab.Publications

    fun openSearchTab(result: Resource<*>, tab: SearchTab) {
        if (result is Resource.Success<*>) {
            selectedTab = tab
        }
    }
}

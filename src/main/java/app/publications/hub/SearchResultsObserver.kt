package app.publications.hub

import android.view.View
import androidx.lifecycle.Observer
import app.core.Resource

/**
 * Once the search for a query has a result (of any search, failed or not), the result tabs are
 * shown; a cleared field (emptyState false) keeps the suggestions in their place.
 */
class SearchResultsObserver(private val fragment: SearchFragment) : Observer<Resource<Boolean>> {

    override fun onChanged(value: Resource<Boolean>?) {
        if (value == null || value is Resource.Cached<*> || value is Resource.Loading<*>) return
        if (fragment.viewModel.emptyState.value != true) return
        val binding = fragment.binding
        binding.tabLayout.visibility = View.VISIBLE
        binding.pager.visibility = View.VISIBLE
    }
}

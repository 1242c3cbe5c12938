package app.publications.hub

import androidx.lifecycle.Observer
import app.catalog.SearchItem
import app.core.Resource

/** Without suggestions, the search items (the featured searches) fill the suggestions list. */
class SearchItemsObserver(private val fragment: SearchFragment) : Observer<Resource<List<SearchItem>>> {

    override fun onChanged(value: Resource<List<SearchItem>>) {
        val items = value.data ?: return
        fragment.binding.searchSuggestions.setSuggestions(items)
    }
}

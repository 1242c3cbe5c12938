package app.publications.hub

import app.api.SearchApi
import app.hub.SearchSuggestionsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Taps in the search screen's suggestions list: a suggestion becomes the query (the search view
 * reports the change, which starts the search, and the query is submitted); clearing empties the search history of this
 * search area and loads the suggestions again.
 */
class SuggestionClickListener(private val fragment: SearchFragment) : SearchSuggestionsAdapter.SuggestionListener {

    override fun onSuggestionSelected(query: String, force: Boolean) {
        with(fragment.binding.searchView) {
            setText(query)
            clearSearchFocus()
        }
        // A suggestion is submitted, as the search key would: the stories are searched too.
        fragment.viewModel.flushPendingArticleQuery()
    }

    override fun onClearHistory() {
        val viewModel = fragment.viewModel
        viewModel.searchRepository.disposables.add(
            SearchApi.removeHistory(viewModel.searchRepository.searchContext)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.loadSuggestions() }, {})
        )
    }
}

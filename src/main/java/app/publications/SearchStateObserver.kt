/*
 * Combines the four search results held by the view model into one publications status each time
 * the observed source changes, without reading the emitted value. Articles and books only take
 * part when their enabled flags are set. Branches are tried in order and the first match wins:
 * waiting, all failed, stale pending updates with failed searches, stale pending updates with
 * empty searches, current empty results, no data with some error, then success.
 */
package app.publications

import androidx.lifecycle.Observer
import app.core.Resource
import app.util.AppUtils
import app.util.AppUtils.Companion.isErrorResult
import app.util.AppUtils.Companion.isSuccessResult
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult

class SearchStateObserver<T>(private val viewModel: SearchViewModel2) :
    Observer<T> {

    override fun onChanged(newspaperResult: T) {

        val searchResult = viewModel.pendingUpdates.value
        val newspapers = viewModel.publicationsSearch.value
        val articles = viewModel.articleSearchResults.value
        val books = viewModel.bookSearchResults.value

        // A disabled search counts as satisfied here, so it can never hold the status in the
        // waiting state.
        if (viewModel.isEmptyOrLoading(searchResult) && viewModel.isEmptyOrLoading(newspapers) &&
            (!viewModel.articlesEnabled || viewModel.isEmptyOrLoading(articles)) &&
            (!viewModel.booksEnabled || viewModel.isEmptyOrLoading(books))
        ) {
            // Every enabled search is still empty or loading
            viewModel.publicationsStatus.setValue(Resource.Cached(null))
        } else {

            // Needs pending updates and each enabled search to be errors, with the publications
            // search carrying no newspapers. Example: both extra searches disabled, pending
            // updates Failure("timeout"), and publications search a success with an empty list
            // gives Failure("timeout", false).
            if (searchResult != null && isErrorResult(searchResult) &&
                (!viewModel.articlesEnabled || articles != null && isErrorResult(articles)) &&
                (!viewModel.booksEnabled || books != null && isErrorResult(books)) &&
                AppUtils.dataOrNull(newspapers)?.newspapers?.data.let {

                    it == null || it.isEmpty()
                }
            ) {
                val msg = (searchResult as Resource.Failure).message
                viewModel.publicationsStatus.setValue(Resource.Failure(msg, false))

            } else if ((searchResult == null || searchResult is Resource.Loading ||
                        isSuccessResult(searchResult) && (searchResult.data as ArticlesSearchResult?)?.query != viewModel.searchRepository.query)
                && (!viewModel.articlesEnabled || articles != null && isErrorResult(articles)) &&
                (!viewModel.booksEnabled || books != null && isErrorResult(books)) &&
                newspapers != null && isErrorResult(newspapers)
            ) {
                // Pending updates is missing, loading, or a success whose query differs from the
                // repository's current one, as when it answered "a" while the query is now "ab".
                // With every enabled search and the publications search failed, a generic message
                // goes out with the second flag true.
                val msg = viewModel.resourcesManager.getString(R.string.error_contacting_server)
                viewModel.publicationsStatus.setValue(Resource.Failure(msg, true))

            } else if ((searchResult == null || searchResult is Resource.Loading ||
                        isSuccessResult(searchResult) && (searchResult.data as ArticlesSearchResult?)?.query != viewModel.searchRepository.query)
                && (!viewModel.articlesEnabled || articles != null && isSuccessResult(articles) && articles.data.let {
                    it != null && it.isEmpty()
                }) &&
                (!viewModel.booksEnabled || books != null && isSuccessResult(books) && books.data.let {
                    it != null && it.isEmpty()
                }) && newspapers != null && isSuccessResult(newspapers) &&
                newspapers.data?.newspapers?.data.isNullOrEmpty()
            ) {

                // Same stale pending-updates test, but every enabled search succeeded empty and
                // the publications search has no newspapers. The query fills the format, and the
                // second flag is true.
                val msg = viewModel.resourcesManager.getString(R.string.error_searching)
                viewModel.publicationsStatus.setValue(
                    Resource.Failure(
                        String.format(
                            msg,
                            viewModel.searchRepository.query
                        ), true
                    )
                )

            } else if (searchResult != null && isSuccessResult(searchResult) &&
                (searchResult.data as ArticlesSearchResult?)?.items.let {
                    it != null && it.isEmpty()
                } &&
                (!viewModel.articlesEnabled || articles != null && isSuccessResult(articles) && articles.data.let {
                    it != null && it.isEmpty()
                }) &&
                (!viewModel.booksEnabled || books != null && isSuccessResult(books) && books.data.let {
                    it != null && it.isEmpty()
                }) && newspapers != null && isSuccessResult(newspapers) &&
                newspapers.data?.newspapers?.data.isNullOrEmpty()
            ) {

                // Here pending updates succeeded with a non-null, empty items list, so the same
                // message goes out with the second flag false.
                val msg = viewModel.resourcesManager.getString(R.string.error_searching)
                viewModel.publicationsStatus.setValue(
                    Resource.Failure(
                        String.format(
                            msg,
                            viewModel.searchRepository.query
                        ), false
                    )
                )

            } else if (((AppUtils.dataOrNull(searchResult) as ArticlesSearchResult?)?.items).let {
                    it == null || it.isEmpty()
                } &&
                (!viewModel.articlesEnabled || AppUtils.dataOrNull(articles).let {
                    it == null || it.isEmpty()
                }) &&
                (!viewModel.booksEnabled || AppUtils.dataOrNull(books).let {
                    it == null || it.isEmpty()
                }) &&
                (AppUtils.dataOrNull(newspapers) as PublicationsSearchResult?)?.newspapers?.data
                    .let { it.isNullOrEmpty() } &&
                (searchResult != null && isErrorResult(searchResult) ||
                        viewModel.articlesEnabled && articles != null && isErrorResult(articles) ||
                        newspapers != null && isErrorResult(newspapers))
            ) {

                // Every source has no data as read through AppUtils.dataOrNull, and pending
                // updates, the enabled articles search or the publications search is an error. A
                // books error is not part of this test.
                val msg = viewModel.resourcesManager.getString(R.string.error_network_error)
                viewModel.publicationsStatus.setValue(Resource.Failure(msg, false))

            } else {
                // Any source with data, or any mix not caught above, counts as success.
                viewModel.publicationsStatus.setValue(Resource.Success(true, false))
            }
        }
    }
}

/*
 * Sets the view model's articles status from its pending-updates and publications-search values
 * each time the observed source changes, without reading the emitted value. Once either result has
 * settled, the pending-updates result alone chooses between failure, empty-search failure and
 * success. Until then the status is a cached placeholder.
 */
package app.publications

import androidx.lifecycle.Observer
import app.core.Resource
import app.util.AppUtils.Companion.isErrorResult
import app.util.AppUtils.Companion.isLoadingResult
import app.util.AppUtils.Companion.isSuccessResult
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult

class ArticlesSearchObserver<T>(private val viewModel: SearchViewModel2) :
    Observer<T> {

    override fun onChanged(articleResult: T) {

        val newspapers = viewModel.pendingUpdates.value
        val bookResult = viewModel.publicationsSearch.value

        // Settled means non-null, not a Resource.Loading, and either not a loading result or
        // already carrying data. One settled value of the two is enough.
        if (newspapers != null && (newspapers !is Resource.Loading && (!isLoadingResult(
                newspapers
            ) || newspapers.data != null)) || bookResult != null &&
            (bookResult !is Resource.Loading && (!isLoadingResult(
                bookResult
            ) || bookResult.data != null))
        ) {
            if (newspapers != null && isErrorResult(newspapers)) {
                viewModel.articlesStatus.setValue(Resource.Failure((newspapers as Resource.Failure).message, false))

            } else if (newspapers != null && isSuccessResult(newspapers) &&
                (newspapers.data as ArticlesSearchResult?)?.items.let {
                    // A null items list does not count as empty, so it falls through to success.
                    it != null && it.isEmpty()
                }
            ) {

                val msg = viewModel.resourcesManager.getString(R.string.error_searching)
                viewModel.articlesStatus.setValue(
                    Resource.Failure(
                        String.format(
                            msg,
                            viewModel.searchRepository.query
                        ), false
                    )
                )
            } else {
                // Also reached when pending updates is still null while the publications search
                // has settled.
                viewModel.articlesStatus.setValue(Resource.Success(true, false))
            }
        } else {
            viewModel.articlesStatus.setValue(Resource.Cached(null))
        }
    }
}

/*
 * Sets the view model's books status from its pending-updates and publications-search values
 * whenever the observed source changes, ignoring the emitted value. Work starts once either value
 * is non-null and not loading, or is loading but already has data. From there, the publications
 * search alone chooses between failure, empty-search failure and success. Until then the status is
 * a cached placeholder.
 */
package app.publications

import androidx.lifecycle.Observer
import app.core.Resource
import app.util.AppUtils.Companion.isErrorResult
import app.util.AppUtils.Companion.isLoadingResult
import app.util.AppUtils.Companion.isSuccessResult
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult

class PublicationsSearchObserver<T>(private val viewModel: SearchViewModel2) :
    Observer<T> {

    override fun onChanged(newspaperResult: T) {

        val bookResult = viewModel.pendingUpdates.value
        val newspapers: Resource<PublicationsSearchResult?>? =
            viewModel.publicationsSearch.value

        if (bookResult != null && (bookResult !is Resource.Loading && (!isLoadingResult(
                bookResult
            ) || bookResult.data != null)) || newspapers != null &&
            (newspapers !is Resource.Loading && (!isLoadingResult(
                newspapers
            ) || newspapers.data != null))
        ) {
            if (newspapers != null && isErrorResult(newspapers)) {
                var msg = (newspapers as Resource.Failure).message

                // A message that is empty or only whitespace is replaced by the generic
                // contacting-server text, so the failure always carries readable text.
                if (msg.trim().isEmpty()) {
                    msg = viewModel.resourcesManager.getString(R.string.error_contacting_server)
                }

                viewModel.booksStatus.setValue(Resource.Failure(msg, false))

            } else if (newspapers != null && isSuccessResult(newspapers) &&
                newspapers.data?.newspapers?.data.isNullOrEmpty()
            ) {
                // isNullOrEmpty treats a missing newspapers list as empty, so a success without
                // data also ends here. The current query is passed as the format argument.
                val msg = viewModel.resourcesManager.getString(R.string.error_searching)
                viewModel.booksStatus.setValue(
                    Resource.Failure(
                        String.format(
                            msg,
                            viewModel.searchRepository.query
                        ), false
                    )
                )

            } else {
                viewModel.booksStatus.setValue(Resource.Success(true, false))
            }
        } else {
            // Neither value has settled yet.
            viewModel.booksStatus.setValue(Resource.Cached(null))
        }
    }
}

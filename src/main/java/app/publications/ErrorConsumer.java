/*
 * Handles search errors for SearchViewModel2 by logging the throwable with Timber and writing an
 * error into articleSearchResults. The mode, fixed at construction, chooses between replacing the
 * value with a fresh failure and turning the current value into an error that keeps its data.
 */
package app.publications;

import app.core.Resource;
import com.evsanor.laopinion.android.R;
import app.interests.Interest;
import java.util.List;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    // Selects which error handler runs.
    public final int mode;
    public final SearchViewModel2 viewModel;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Resource<List<Interest>> updated;
        List<Interest> data;
        int i = this.mode;
        if (i == 0) {
            SearchViewModel2 searchViewModel = this.viewModel;
            Throwable error = (Throwable) obj;
            timber.log.Timber.e(error);
            androidx.lifecycle.MutableLiveData<Resource<List<Interest>>> results = searchViewModel.articleSearchResults;
            // Mode 0 discards whatever articleSearchResults held and stores a new failure with the
            // server-error text and no data.
            Resource.Failure<List<Interest>> failure = new Resource.Failure<>(searchViewModel.resourcesManager.getString(R.string.error_contacting_server), true, null, 12);
            results.setValue(failure);
        } else {
            SearchViewModel2 searchViewModel = this.viewModel;
            Throwable error = (Throwable) obj;
            timber.log.Timber.e(error);
            androidx.lifecycle.MutableLiveData<Resource<List<Interest>>> results = searchViewModel.articleSearchResults;
            Resource<List<Interest>> current = results.getValue();
            // With no current value there is nothing to convert, so null is written back.
            if (current != null) {
                String message = searchViewModel.resourcesManager.getString(R.string.error_contacting_server);
                Resource<List<Interest>> latest = searchViewModel.articleSearchResults.getValue();
                if (latest == null) {
                    data = null;
                } else {
                    data = latest.getData();
                }
                // Builds the error from the current resource, passing the message together with
                // the data read from articleSearchResults.
                updated = current.createError(message, true, data, false);
            } else {
                updated = null;
            }
            results.setValue(updated);
        }
    }

    public ErrorConsumer(SearchViewModel2 searchViewModel, int i) {
        this.mode = i;
        this.viewModel = searchViewModel;
    }
}

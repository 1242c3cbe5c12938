package app.api;

import android.view.View;

import com.evsanor.pressreader.android.view.LoadingStatusView;

import java.util.Collection;

import app.core.Resource;

/**
 * Shows a Resource's state on a screen's LoadingStatusView.
 */
public final class AndroidContext {
    private AndroidContext() {
    }

    public static void showLoadingStatus(Resource<?> resource, LoadingStatusView view, String loadingText) {
        showLoadingStatus(resource, view, loadingText, null);
    }

    /**
     * Cached (a load in progress) shows the progress with loadingText; Failure shows its message,
     * with the retry button when it is recoverable; Success holding an empty collection shows
     * emptyText (the general empty text when null); any other Success and Loading (nothing
     * asked yet) hide the view. A null resource leaves it as it is.
     */
    public static void showLoadingStatus(Resource<?> resource, LoadingStatusView view, String loadingText,
            String emptyText) {
        if (resource instanceof Resource.Cached) {
            view.showLoading(loadingText);
        } else if (resource instanceof Resource.Failure) {
            Resource.Failure<?> failure = (Resource.Failure<?>) resource;
            view.showMessage(failure.message, failure.recoverable);
        } else if (resource instanceof Resource.Success && resource.getData() instanceof Collection
                && ((Collection<?>) resource.getData()).isEmpty()) {
            view.showEmpty(emptyText);
        } else if (resource != null) {
            view.setVisibility(View.GONE);
        }
    }
}

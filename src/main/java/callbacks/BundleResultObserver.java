package callbacks;

import androidx.lifecycle.Observer;

import app.core.Resource;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * The user's profile, subscriptions, bundles and account state changed (kind 12): the article
 * details keep them as their access state and show the buttons that state allows.
 */
public final class BundleResultObserver implements Observer<Resource> {
    public final ArticleDetailsView view;

    public BundleResultObserver(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Resource state) {
        view.loadState = state;
        view.updateButtonVisibility();
    }
}

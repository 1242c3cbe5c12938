package callbacks;

import androidx.lifecycle.Observer;

import app.core.Resource;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * The user's profile, subscriptions, bundles and account state changed (kind 12): the article
 * details keep them as their access state and show the buttons that state allows; an article
 * that the state opens shows its whole body.
 */
public final class BundleResultObserver implements Observer<Resource> {
    public final ArticleDetailsView view;

    public BundleResultObserver(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Resource state) {
        boolean hidden = view.hasArticle() && view.shouldHideContent();
        view.loadState = state;
        if (hidden && !view.shouldHideContent()) {
            // the teaser gives way to the whole body, its images picked again, as a translation's redraw does
            view.imageItems = new java.util.ArrayList<>(view.article.getImages());
            view.flowImageItems = null;
            view.updateBody();
            view.articleImages.show(view.imageItems, view.coverImage, view.issueDocument, view.getImageMaxWidth());
        }
        view.updateButtonVisibility();
    }
}

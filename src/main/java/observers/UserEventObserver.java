package observers;

import androidx.lifecycle.Observer;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * The signed-in user changed (kind 9): the article details show the buttons the new user's
 * access allows, and load the whole article when it was partial and no sign-in is asked for now.
 */
public final class UserEventObserver implements Observer<Object> {
    public final ArticleDetailsView view;

    public UserEventObserver(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onChanged(Object event) {
        view.updateButtonVisibility();
        if (view.article != null && view.article.partial && !view.needsLoginPrompt()) {
            view.loadArticleFromNetwork(false);
        }
    }
}

package popup;

import android.app.Activity;

/** Builds an ArticlePresenter for an activity; set the listener before create(). */
public final class ArticlePresenterBuilder {
    public final Activity activity;
    public ArticlePresenter.Listener listener;

    public ArticlePresenterBuilder(Activity activity) {
        this.activity = activity;
    }

    public ArticlePresenter create() {
        return new ArticlePresenter(activity, listener);
    }
}

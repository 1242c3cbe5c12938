package flow;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * A button of the article details: kind 0 (try again) loads the article from the network again;
 * kind 1 (the "more articles" count) opens the article's more articles.
 */
public final class DetailsButtonListener implements View.OnClickListener {
    public final ArticleDetailsView view;
    public final int kind;

    public DetailsButtonListener(ArticleDetailsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            view.loadArticleFromNetwork(false);
        } else if (view.listener != null) {
            view.listener.openMoreArticles(view.article);
        }
    }
}

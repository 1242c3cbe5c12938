package loaders;

import java.util.ArrayList;

import app.links.Article;
import io.reactivex.functions.Consumer;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * The full article the article details asked the network for (kind 1) arrived: it replaces the
 * partial one and the header, body and buttons are laid out again. anonymous: it was loaded
 * without the user's sign-in.
 */
public final class ArticleLoadedConsumer implements Consumer<Article> {
    public final ArticleDetailsView view;

    public ArticleLoadedConsumer(ArticleDetailsView view, boolean anonymous, int kind) {
        this.view = view;
    }

    @Override
    public void accept(Article article) {
        view.loadRequested = false;
        view.article = article;
        view.originalArticle = article;
        view.imageItems = new ArrayList<>(article.getImages());
        view.flowImageItems = null;
        view.layoutHeader(view.getImageMaxWidth());
        view.updateHeaderViews();
        view.renderArticleBody();
        view.updateButtonVisibility();
        if (view.listener != null) {
            view.listener.onContentLoaded();
        }
    }
}

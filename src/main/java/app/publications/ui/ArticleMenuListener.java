package app.publications.ui;

import app.links.Article;
import listeners.ArticleListener;
import menu.ArticleMenu;

/** Opens the article picked in an article list's menu as if its row was tapped. */
public final class ArticleMenuListener implements ArticleMenu.Listener {
    public final ArticleListener listener;

    public ArticleMenuListener(ArticleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOpenArticle(Article article) {
        listener.onArticleClick(article);
    }
}

package app.webview;

import app.links.Article;
import article.ArticleSection;

/** Asks the text view again, once it may be ready, to show the context menu for the article at x, y. */
public final class ContextMenuRunnable implements Runnable {
    public final WebViewDialog dialog;
    public final Article article;
    public final ArticleSection section;
    public final boolean showCommentInput;
    public final int x;
    public final int y;
    public final int pageNumber;

    public ContextMenuRunnable(WebViewDialog dialog, Article article, ArticleSection section, boolean showCommentInput, int x, int y, int pageNumber) {
        this.dialog = dialog;
        this.article = article;
        this.section = section;
        this.showCommentInput = showCommentInput;
        this.x = x;
        this.y = y;
        this.pageNumber = pageNumber;
    }

    @Override
    public void run() {
        dialog.showContextMenu(article, section, showCommentInput, x, y, pageNumber);
    }
}

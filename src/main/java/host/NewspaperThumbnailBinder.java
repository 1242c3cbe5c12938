package host;

import android.view.View;

import app.links.Article;

/**
 * What the article text view (WebViewDialog) tells its host: the reader it was opened from. Every
 * call does nothing unless the host overrides it.
 */
public abstract class NewspaperThumbnailBinder {
    public void onDismiss() {
    }

    public void onPageSetUpdated() {
    }

    public void onHidden() {
    }

    public void onClose() {
    }

    public void onOpenArticles() {
    }

    public void onArticleSelected(Article article) {
    }

    public void onArticleLongClick(Article article) {
    }

    public void onOpenTextView(Article article, View anchor) {
    }

    /** Articles with this id were given the label. */
    public void onArticleLabelChanged(String articleId, String label) {
    }

    public void onArticleVotesChanged(String articleId, int votes) {
    }
}

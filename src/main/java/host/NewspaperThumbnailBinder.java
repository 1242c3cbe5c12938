package host;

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

    public void onClose() {
    }

    public void onOpenArticles() {
    }

    /** The article should be read aloud. */
    public void onListen(Article article) {
    }

    /** Articles with this id were given the label. */
    public void onArticleLabelChanged(String articleId, String label) {
    }

    /** The article with this id now has this many comments. */
    public void onArticleCommentsCountChanged(String articleId, int count) {
    }

    /** The text view's page answered a command (e.g. startSearch) with this data. */
    public void onResults(String command, String data) {
    }
}

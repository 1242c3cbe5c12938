package article;

import app.links.Article;

/**
 * A passage of an article picked out for a context menu or for sharing, with the article it
 * comes from.
 */
public class ArticleSection {
    public final Article source;

    public ArticleSection(Article source) {
        this.source = source;
    }
}

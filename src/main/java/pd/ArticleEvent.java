package pd;

import app.links.Article;

/** Posted on the bus when an article's state changed and its views should redraw. */
public final class ArticleEvent {
    public ArticleEvent(Article article) {
    }
}

package radio;

import app.links.Article;

/**
 * One article in the read-aloud (radio) playlist, with the issue it belongs to and the ids it is
 * matched by when the reader asks for an article.
 */
public class RadioItem {
    public final Article article;
    public final String key;
    public final String articleId;
    public final String id;
    public final String issueArticleId;
    public final int page;

    public RadioItem(String issueId, Article article) {
        this.article = article;
        this.key = article != null ? article.key : null;
        this.articleId = article != null ? article.articleId : null;
        this.id = article != null ? article.getId() : null;
        this.issueArticleId = article != null && article.issueId != null ? article.issueId + "_" + article.articleId : null;
        this.page = article != null ? article.pageNumber : 0;
    }
}

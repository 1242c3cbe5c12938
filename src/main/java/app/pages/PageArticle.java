package app.pages;

import app.links.Article;

/** An article as placed on a page of the layout. */
public final class PageArticle {
    public final Article article;
    public final Page page;

    public PageArticle(Article article, Page page) {
        this.article = article;
        this.page = page;
    }

    public String getId() {
        return article.getId();
    }
}

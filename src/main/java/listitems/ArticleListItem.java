/*
 * Wraps an Article as a list row of view type 2, taking its id, key and title from the article.
 */
package listitems;

import app.links.Article;

import items.ListItem;

/** A list row showing one article. */
public final class ArticleListItem implements ListItem {
    public static final int VIEW_TYPE = 2;
    public final Article article;

    public ArticleListItem(Article article) {
        this.article = article;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        // The stable id is the id string's hash, so two articles whose ids collide share an item
        // id.
        return article.getId().hashCode();
    }

    @Override
    public String getKey() {
        return article.getId();
    }

    @Override
    public String getTitle() {
        return article.getTitle();
    }
}

package items;

import app.links.Article;

/**
 * An article shown as a card in a feed, search or bookmarks list. The adapter sets the width the
 * card gets and, for cards that expand, its flags.
 */
public class ArticleCardItem implements ListItem {
    public final Article article;
    public int width;
    public ArticleFlags flags;

    public ArticleCardItem(Article article) {
        this.article = article;
    }

    /** The feed's plain article card (type 2). */
    public int getViewType() {
        return 2;
    }

    public String getKey() {
        return article.getId();
    }

    public long getItemId() {
        return article.getId().hashCode();
    }

    public static class ArticleFlags {
        public boolean expanded;
    }
}

package app.ui.cards;

import app.links.Article;

/** The feed's article card item under the name the card views use. */
public class ArticleCardItem extends items.ArticleCardItem {
    public ArticleCardItem(Article article) {
        super(article);
    }
}

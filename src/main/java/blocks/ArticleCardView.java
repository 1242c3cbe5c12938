package blocks;

import app.links.Article;
import items.ArticleCardItem;

/** An article of the text flow, shown as its text row (view type 103). */
public final class ArticleCardView extends ArticleCardItem {
    public ArticleCardView(Article article) {
        super(article);
    }

    @Override
    public int getViewType() {
        return 103;
    }
}

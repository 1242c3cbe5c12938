package blocks;

import java.util.List;

import items.ListItem;

/** Several articles of the text flow shown in one row of columns (view type 200 + column count). */
public final class CompositeArticlesBlock implements ListItem {
    public final List<ArticleCardView> articles;

    public CompositeArticlesBlock(List<ArticleCardView> articles) {
        this.articles = articles;
    }

    @Override
    public int getViewType() {
        return 200 + articles.size();
    }

    @Override
    public long getItemId() {
        return articles.get(0).getItemId();
    }
}

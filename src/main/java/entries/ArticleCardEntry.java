package entries;

import blocks.ArticleCardView;

/** A row of the text flow that shows one article. */
public final class ArticleCardEntry extends Entry {
    public ArticleCardEntry(ArticleCardView item) {
        super(item);
    }
}

/*
 * Maps a list item to the article it carries by casting it to ArticleCardItem and returning its
 * article field; one shared instance serves every caller.
 */
package app.hub;

import items.ArticleCardItem;

public final class ArticleItemMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ArticleItemMapper INSTANCE = new ArticleItemMapper();

    public ArticleItemMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ArticleCardItem articleCardItem = (ArticleCardItem) obj;
        return articleCardItem.article;
    }
}

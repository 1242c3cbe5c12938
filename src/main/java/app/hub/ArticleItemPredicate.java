/*
 * Kotlin one-argument predicate, shared as a single instance, that answers true only for items
 * that are article cards; a null item gives false.
 */
package app.hub;

import items.ArticleCardItem;

public final class ArticleItemPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ArticleItemPredicate INSTANCE = new ArticleItemPredicate();

    public ArticleItemPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return obj instanceof ArticleCardItem;
    }
}

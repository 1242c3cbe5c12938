/*
 * Runnable that calls adjustHeight on a card holder with the article, layout context and item view
 * it captured at construction. Those values are fixed, so a run after the holder has been rebound
 * still passes the earlier article and item.
 */
package app.feed.views;

import app.links.ItemView;
import app.links.Article;
import layouts.AdapterContext;

public final class LayoutRunnable implements Runnable {

    public final ArticleCardHolder holder;
    public final Article article;
    public final AdapterContext layoutManager;
    public final ItemView item;

    public LayoutRunnable(final ArticleCardHolder holder, final Article article, final AdapterContext layoutManager, final ItemView item) {
        this.holder = holder;
        this.article = article;
        this.layoutManager = layoutManager;
        this.item = item;
    }

    @Override
    public final void run() {
        // Copies the fields into locals before the single call; the call itself uses them
        // unchanged.
        final ArticleCardHolder holder = this.holder;
        final Article article = this.article;
        final AdapterContext layoutManager = this.layoutManager;
        final ItemView item = this.item;
        holder.adjustHeight(article, layoutManager, item);
    }
}

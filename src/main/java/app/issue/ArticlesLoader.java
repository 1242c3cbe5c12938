package app.issue;

import java.util.concurrent.Callable;

import app.links.ArticleListState;

/** Loads a library item's articles once and keeps them on the item; reload loads them again. */
final class ArticlesLoader implements Callable<ArticleListState> {
    private final LibraryItem item;
    private final boolean reload;

    ArticlesLoader(LibraryItem item, boolean reload) {
        this.item = item;
        this.reload = reload;
    }

    @Override
    public ArticleListState call() {
        if (reload || item.articles == null) {
            item.articles = ArticleListState.load(item);
        }
        return item.articles;
    }
}

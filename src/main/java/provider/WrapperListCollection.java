/*
 * Holds no state of its own: loaded articles, end flag and next page all come from the wrapped
 * provider, so they change as it loads.
 */
package provider;

import java.util.List;

import app.links.Article;
import feed.ArticleProvider;
import io.reactivex.Single;

/** An article list that passes everything to the list it wraps. */
public class WrapperListCollection implements ArticleProvider {
    /**
     * Must not be null: each method below calls it without a check.
     */
    public final ArticleProvider wrapped;

    public WrapperListCollection(ArticleProvider wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public List<Article> getLoadedArticles() {
        return wrapped.getLoadedArticles();
    }

    @Override
    public boolean isEndReached() {
        return wrapped.isEndReached();
    }

    @Override
    public Single<List<Article>> loadMore() {
        return wrapped.loadMore();
    }
}

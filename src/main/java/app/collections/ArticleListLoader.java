package app.collections;

import com.evsanor.pressreader.android.core.Service;

import app.links.Article;

import io.reactivex.Observable;

import items.ListItem;

import java.util.List;

/**
 * A list of articles the reader pages through, loaded for a service: its items so far, the
 * articles among them, and the next page on request.
 */
public abstract class ArticleListLoader {
    protected ArticleListLoader(Service service) {
    }

    /** Loads the list again from its start. */
    public abstract void refresh();

    /** Whether no more pages remain. */
    public abstract boolean isComplete();

    public abstract List<ListItem> getItems();

    public abstract List<Article> getArticles();

    /** The list's name in analytics and saved state. */
    public abstract String getListName();

    /** Stops following the source the items come from. */
    public abstract void stopObserving();

    /** Loads the next page; the observable gives its items. */
    public abstract Observable<List<ListItem>> loadMore();
}

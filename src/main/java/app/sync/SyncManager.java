package app.sync;

import android.content.Context;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import java.util.List;
import java.util.Set;

import app.di.AppComponent3;
import app.links.Article;
import bus.RxBus;
import events.LibraryUpdateEvent;
import feed.CollectionLoader;
import provider.ArticleListProvider;
import provider.ArticleProviderHolder;
import timber.log.Timber;

/**
 * Keeps the user's library (the bookmarks collection) in step with the server once started: each
 * sync loads the collection's articles (v1/collections/{id}/items) into the library's saved
 * articles, and the library screens reload on the LibraryUpdateEvent it then posts.
 */
public class SyncManager {
    private Collection collection;

    /** Starts syncing the default collection, and syncs it. */
    public void start(Context context) {
        startWithCollection(context, Collection.defaultCollection());
        refresh();
    }

    /** Starts syncing the given collection (context: the screen that starts it). */
    public void startWithCollection(Context context, Collection collection) {
        this.collection = collection;
    }

    /** Syncs now, for the current service once it is registered on its server. */
    public void refresh() {
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        if (collection == null || service == null || !service.isActive()) {
            return;
        }
        Collection synced = collection;
        CollectionLoader loader = new CollectionLoader(service, synced.id, synced);
        loader.addListener(new CollectionLoader.Listener() {
            @Override
            public void onArticlesLoaded(List<Article> articles) {
                for (Article article : articles) {
                    article.collections.add(synced.id);
                }
                ((ArticleListProvider) ArticleProviderHolder.instance.get()).setArticles(articles);
                Set<String> readLater = AppComponent3.getInstance().collectionsRepository.readLaterIds;
                synchronized (readLater) {
                    readLater.clear();
                    articles.forEach(article -> readLater.add(article.getId()));
                }
                RxBus.instance.post(new LibraryUpdateEvent());
            }

            @Override
            public void onLoadFailed(Throwable error) {
                Timber.e(error);
            }
        });
        loader.load();
    }
}

/*
 * Fetches one collection's articles from the service, maps each JSON item through the shared
 * article mapper, and keeps the latest result in articles. The load method runs the request on an
 * IO thread and calls the listeners on the main thread. The cancel method disposes the running
 * request and removes all listeners, so only listeners added before a result arrives are told of
 * it. The constructor does not keep its collection argument.
 */
package feed;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.api.ResponseMappers;
import app.links.Article;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Loads the articles of one collection for a service (GET v1/collections/{id}/items) and tells its listeners. */
public final class CollectionLoader {
    public interface Listener {
        void onArticlesLoaded(List<Article> articles);

        void onLoadFailed(Throwable error);
    }

    public final Service service;
    public final String collectionId;
    public final List<Article> articles = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Holds the subscription from the last load call so that cancel can stop it.
     */
    private Disposable loading;

    public CollectionLoader(Service service, String collectionId, Collection collection) {
        this.service = service;
        this.collectionId = collectionId;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Drops the listeners; a running load is cancelled. */
    public void cancel() {
        listeners.clear();
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
    }

    /** The reply is {items: [article, ...]}, each article as articles/GetArticle gives it. */
    public void load() {
        // The path is built by plain concatenation, so the collection id goes into the URL exactly
        // as given.
        loading = new RequestBuilder(service, "v1/collections/" + collectionId + "/items").get()
                .map(reply -> {
                    List<Article> loaded = new ArrayList<>();
                    // If the reply has no "items" array, this loop throws, and each listener gets
                    // onLoadFailed instead.
                    for (JsonElement item : reply.getAsJsonObject().getAsJsonArray("items")) {
                        loaded.add(ResponseMappers.ARTICLE.apply(item));
                    }
                    return loaded;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // The list is replaced only on success, on the main thread, so a failed load
                    // keeps the previous articles.
                    articles.clear();
                    articles.addAll(loaded);
                    for (Listener listener : listeners) {
                        listener.onArticlesLoaded(loaded);
                    }
                }, error -> {
                    for (Listener listener : listeners) {
                        listener.onLoadFailed(error);
                    }
                });
    }
}

/*
 * Wraps the listener-based CollectionLoader in an RxJava Single, so a feed pages through one
 * collection like any other source. The loader's articles become ArticleCardItems and go out as
 * the Single's success, and a loader failure goes out as its error. Disposing the Single cancels
 * the loader.
 */
package source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.collections.CollectionRequest;
import app.links.Article;
import feed.CollectionLoader;
import io.reactivex.Single;
import items.ArticleCardItem;
import items.ListItem;

/** The article cards of one collection (the collection a feed page shows), read in one page. */
public class CollectionSource implements FeedSource {
    private final CollectionRequest request;

    public CollectionSource(CollectionRequest request) {
        this.request = request;
    }

    @Override
    public Single<List<ListItem>> load(int offset) {
        // Any offset above 0 gives an empty list at once, which ends paging after the first load;
        // e.g. load(20) returns [] with no request.
        if (offset > 0) {
            return Single.just(Collections.emptyList());
        }
        // A new loader is made for each subscription, so each subscriber starts its own load.
        return Single.create(emitter -> {
            CollectionLoader loader = new CollectionLoader(request.service, request.id, request.collection);
            loader.addListener(new CollectionLoader.Listener() {
                @Override
                public void onArticlesLoaded(List<Article> articles) {
                    List<ListItem> cards = new ArrayList<>();
                    for (Article article : articles) {
                        cards.add(new ArticleCardItem(article));
                    }
                    emitter.onSuccess(cards);
                }

                @Override
                public void onLoadFailed(Throwable error) {
                    emitter.onError(error);
                }
            });
            // Registered before load() so that disposing at any point during the load cancels it.
            emitter.setCancellable(loader::cancel);
            loader.load();
        });
    }
}

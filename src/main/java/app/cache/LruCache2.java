package app.cache;

import android.util.LruCache;

import com.evsanor.pressreader.android.core.Service;

import app.catalog.Publication;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The favourite state of the most recently toggled publications, per service and cid, for at most
 * maxSize publications.
 */
public final class LruCache2 {
    private final LruCache<String, Boolean> favorites;

    public LruCache2(int maxSize) {
        this.favorites = new LruCache<>(maxSize);
    }

    /** Stores the publication's favourite state when subscribed; a null service counts as none. */
    public Completable setFavorite(Service service, Publication publication, boolean favorite) {
        return Completable.fromAction(() -> favorites.put(key(service, publication), favorite));
    }

    /** The follow request's API version, the one the feed's follow button sends. */
    private static final int FOLLOW_VERSION = 6;

    /**
     * Follows (subscribe) or unfollows the publication on the service, as the catalogue's toggle
     * asks; once the server took it, the new state is stored and emitted. A refused request fails
     * and stores nothing.
     */
    public Single<Boolean> updateSubscription(Service service, Publication publication, boolean subscribe) {
        return new requests.FollowRequest(FOLLOW_VERSION).send(service, publication.cid, subscribe)
                .andThen(Single.fromCallable(() -> {
                    favorites.put(key(service, publication), subscribe);
                    // After a catalogue download under way (its answer may predate the follow), so that one doesn't undo it.
                    synchronized (app.catalog.CatalogStore.getCatalog(service, false)) {
                        app.di.AppComponent3.getInstance().getCatalog().setFavorite(service, publication.cid, subscribe);
                    }
                    return subscribe;
                }));
    }

    private static String key(Service service, Publication publication) {
        return (service != null ? service.getName() : "") + '/' + publication.cid;
    }
}

/*
 * Acts as a javax.inject.Provider that builds one of three objects from two other providers. kind
 * 0 builds a SubscriptionManager, 1 a ContentLoader, and any other value the catalog2 repository
 * made from the first provider's instance and a CardMapper. Each get call asks both providers
 * again and builds a new object, so any single-instance scoping must come from whatever wraps this
 * provider.
 */
package app.callbacks;

import android.content.Context;

import com.appboy.Appboy;

import mappers.CardMapper;

import app.books.ServiceCacheManager;

import loaders.ContentLoader;

import catalog2.BrazeRepository;

import app.core.ServiceCache;

public final class ManagerFactory implements javax.inject.Provider {
    public final int kind;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    // firstProvider is read before secondProvider. The casts throw
                    // ClassCastException if the providers do not supply the types this kind
                    // expects.
                    Context context = (Context) firstProvider.get();
                    ServiceCacheManager repository = (ServiceCacheManager) secondProvider.get();
                    return new SubscriptionManager(context, repository);
                }
            case 1:
                {
                    Context context = (Context) firstProvider.get();
                    ServiceCache cache = (ServiceCache) secondProvider.get();
                    return new ContentLoader(context, cache);
                }
            default:
                {
                    Appboy appboy = (Appboy) firstProvider.get();
                    CardMapper source = (CardMapper) secondProvider.get();
                    return new BrazeRepository(appboy, source);
                }
        }
    }

    public ManagerFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * create gives kind 0 and createContentLoader gives kind 1. The default branch is reached only
     * through the constructor with another kind.
     */
    public static ManagerFactory create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        return new ManagerFactory(firstProvider, secondProvider, 0);
    }

    public static ManagerFactory createContentLoader(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
        return new ManagerFactory(firstProvider, secondProvider, 1);
    }
}

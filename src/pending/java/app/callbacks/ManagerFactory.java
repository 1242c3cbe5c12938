package app.callbacks;

import android.content.Context;

import com.appboy.Appboy;

import config.CacheSource;

import app.books.ServiceCacheManager;

import loaders.ContentLoader;

import catalog2.BrazeRepository;

import app.core.ServiceCache;

/**
 * Provider that builds one of three objects chosen by kind. It reads both providers and creates a
 * new instance on every get.
 */
public final class ManagerFactory implements jo.a_2 {
    public final int kind;
    public final jo.a_2 firstProvider;
    public final jo.a_2 secondProvider;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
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
                    CacheSource source = (CacheSource) secondProvider.get();
                    return new BrazeRepository(appboy, source);
                }
        }
    }

    public ManagerFactory(jo.a_2 firstProvider, jo.a_2 secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Kind 0: builds a SubscriptionManager.
     */
    public static ManagerFactory create(jo.a_2 firstProvider, jo.a_2 secondProvider) {
        return new ManagerFactory(firstProvider, secondProvider, 0);
    }

    /**
     * Kind 1: builds a ContentLoader.
     */
    public static ManagerFactory createContentLoader(jo.a_2 firstProvider, jo.a_2 secondProvider) {
        return new ManagerFactory(firstProvider, secondProvider, 1);
    }
}

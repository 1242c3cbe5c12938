/*
 * One Provider class that builds either a ServiceCache (id 0) or a TrialEligibilityService (any
 * other id) from five injected providers, pulling each of them once per get call. The two static
 * factories fix the id, and what each provider slot must yield depends on it.
 */
package app.core;

import android.content.Context;

import app.api.TrialEligibilityService;
import cache.SubscriptionCache;
import config.AppConfig;
import config.DatabaseHelper;
import di.Provider;
import local.LocalStore;
import network.ApiService;
import remote.RemoteDataSource;

public final class ServiceCacheFactory implements Provider {
    public final int id;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;

    /**
     * Every call builds a new instance; nothing here caches the result.
     */
    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    // The five slots feed the ServiceCache constructor's arguments in order.
                    Context context = (Context) first.get();
                    PaymentService db = (PaymentService) second.get();
                    DatabaseHelper generalInfo = (DatabaseHelper) third.get();
                    AppConfig appConfiguration = (AppConfig) fourth.get();
                    SubscriptionCache subscriptionsCacheDataSource = (SubscriptionCache) fifth.get();
                    return new ServiceCache(context, db, generalInfo, appConfiguration, subscriptionsCacheDataSource);
                }
            default:
                {
                    // The same slots carry different types here, so providers wired for one id
                    // cannot serve the other.
                    RemoteDataSource remoteDataSource = (RemoteDataSource) first.get();
                    SubscriptionCache subscriptionsCacheDataSource = (SubscriptionCache) second.get();
                    ApiService apiService = (ApiService) third.get();
                    LocalStore localStore = (LocalStore) fourth.get();
                    AppConfig appConfiguration = (AppConfig) fifth.get();
                    return new TrialEligibilityService(remoteDataSource, subscriptionsCacheDataSource, apiService,
                            localStore, appConfiguration);
                }
        }
    }

    public ServiceCacheFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Id 0: the providers must yield, in order, a Context, PaymentService, DatabaseHelper,
     * AppConfig and SubscriptionCache.
     */
    public static ServiceCacheFactory forServiceCache(Provider first, Provider second, Provider third, Provider fourth,
            Provider fifth) {
        return new ServiceCacheFactory(first, second, third, fourth, fifth, 0);
    }

    /**
     * Id 1: the providers must yield a RemoteDataSource, SubscriptionCache, ApiService, LocalStore
     * and AppConfig.
     */
    public static ServiceCacheFactory forTrialEligibilityService(Provider first, Provider second, Provider third,
            Provider fourth, Provider fifth) {
        return new ServiceCacheFactory(first, second, third, fourth, fifth, 1);
    }
}

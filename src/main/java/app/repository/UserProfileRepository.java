/*
 * Loads a service's user profile with the get-user-profile request and turns the reply into a type
 * chosen by the caller's ProfileCallback, either a UserProfile or a SparseArray of SparseProfile.
 * fetchProfile first looks in the shared ResponseCache under a key derived from the request and
 * drops expired entries. On a hit it builds the result from the cached response; otherwise it
 * sends the request and maps the reply with a BillingManager. Only getProfile adds a
 * CallbackRouter side effect on success.
 */
package app.repository;

import android.util.SparseArray;

import com.evsanor.pressreader.android.core.Service;

import java.util.Date;

import cache.ResponseCache;
import datasource.PageRepository;
import app.dispatch.CallbackRouter;
import io.reactivex.Single;
import mapper.DownloadManager;
import mapper.FileStore;
import mapper.ProfileCallback;
import mapper.ReaderSettings;
import profile.SparseProfile;
import app.activation.ActivationRequest;
import app.activation.DqResponse;
import resources.UserProfile;
import store.LoginStore;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserProfileRepository {

    @NotNull public final PageRepository dqDataSource;

    @NotNull public final ResponseCache cacheDataSource;

    @NotNull public final ReaderSettings mapperToProfile;

    @NotNull public final DownloadManager mapperToSparseArray;

    public UserProfileRepository(@NotNull PageRepository dqDataSource,
                                 @NotNull ResponseCache cacheDataSource,
                                 @NotNull ReaderSettings mapperToProfile,
                                 @NotNull DownloadManager mapperToSparseArray,
                                 @NotNull FileStore mapperUpdateCCData) {
        Intrinsics.checkNotNullParameter(dqDataSource, "dqDataSource");
        Intrinsics.checkNotNullParameter(cacheDataSource, "cacheDataSource");
        Intrinsics.checkNotNullParameter(mapperToProfile, "mapperToProfile");
        Intrinsics.checkNotNullParameter(mapperToSparseArray, "mapperToSparseArray");
        Intrinsics.checkNotNullParameter(mapperUpdateCCData, "mapperUpdateCCData");
        this.dqDataSource = dqDataSource;
        this.cacheDataSource = cacheDataSource;
        this.mapperToProfile = mapperToProfile;
        this.mapperToSparseArray = mapperToSparseArray;
    }

    @NotNull
    public final <T> Single<T> fetchProfile(@NotNull Service service,
                                         boolean additionalInfo,
                                         boolean bypassCache,
                                         final ProfileCallback<T> callback) {
        Intrinsics.checkNotNullParameter(service, "service");
        ActivationRequest request = new ActivationRequest(
                service.getActivation(),
                "get-user-profile",
                additionalInfo ? "<get-additional-info>1</get-additional-info>" : ""
        );
        // Stays null when the cache is bypassed, holds no entry or holds an expired one, and that
        // is what sends control on to the network request.
        DqResponse dqResponse = null;
        if (!bypassCache) {
            ResponseCache cache = this.cacheDataSource;
            ResponseCache.CacheEntry entry = cache.responseCache.get(cache.cacheKey(request));
            if (entry != null) {
                long expiresAt = entry.expires;
                // an expiry of 0 means the entry never expires
                if (expiresAt > 0L && expiresAt < new Date().getTime()) {
                    cache.responseCache.remove(cache.cacheKey(request));
                } else {
                    dqResponse = entry.response;
                }
            }
            if (dqResponse != null) {
                // SingleFromCallable runs the callback only when subscribed, so the cached
                // response is mapped lazily, with no observeOn switch as on the network path.
                CachedProfileCallback cachedProfileCallback = new CachedProfileCallback(callback, dqResponse, 0);
                return new SingleFromCallable<>(cachedProfileCallback);
            }
        }

        Single variantReactive = LoginStore.send(this.dqDataSource.client, request);
        // BillingManager gets this repository, the request and the service along with the callback
        // to map the reply, and results are delivered on the io scheduler.
        BillingManager billingManager = new BillingManager(this, request, service, callback);
        return new SingleMap<>(
                variantReactive,
                billingManager
        ).observeOn(
                io.reactivex.schedulers.Schedulers.io()
        );
    }

    @NotNull
    public final Single<UserProfile> getProfile(
            @NotNull Service service,
            boolean bypassCache,
            boolean additionalInfo) {
        Intrinsics.checkNotNullParameter(service, "service");
        return fetchProfile(
                service,
                additionalInfo,
                bypassCache,
                this.mapperToProfile
        ).doOnSuccess(new CallbackRouter(
                service, 10));
    }

    @NotNull
    public final Single<SparseArray<SparseProfile>> getProfileSparseArray(
            @NotNull Service service,
            boolean bypassCache,
            boolean additionalInfo) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Same fetch with the sparse-array mapper and no success side effect.
        return fetchProfile(
                service,
                additionalInfo,
                bypassCache,
                this.mapperToSparseArray
        );
    }

    /** The current service's profile, from the cache when it is fresh. */
    @NotNull
    public final Single<UserProfile> fetchProfile() {
        return getProfile(app.di.AppComponent3.getInstance().getServiceManager().getCurrentService(), false, false);
    }

    /** The access level of the stored service with this key (its name); 0 when unknown. */
    public final int getAccessLevel(String serviceKey) {
        // Gives 0 both when no service matches the key and when the matched service has no
        // subscription state.
        Service service = app.di.AppComponent3.getInstance().getServiceManager().getService(serviceKey);
        return service == null || service.subscriptionState == null ? 0 : service.subscriptionState.accessLevel;
    }
}

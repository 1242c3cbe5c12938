package app.repository;

import android.util.SparseArray;

import com.evsanor.pressreader.android.core.Service;

import java.util.Date;

import cache.ResponseCache;
import datasource.PageRepository;
import app.dispatch.CallbackRouter;
import kn.u_2;
import mapper.DownloadManager;
import mapper.FileStore;
import mapper.ProfileCallback;
import mapper.ReaderSettings;
import profile.SparseProfile;
import app.activation.ActivationRequest;
import app.activation.DqResponse;
import resources.UserProfile;
import store.LoginStore;
import xn.n_2;
import xn.q;
import app.util2.i_2;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the user profile with a get-user-profile request and can answer from cached responses
 * instead of the network.
 */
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
        i_2.f(dqDataSource, "dqDataSource");
        i_2.f(cacheDataSource, "cacheDataSource");
        i_2.f(mapperToProfile, "mapperToProfile");
        i_2.f(mapperToSparseArray, "mapperToSparseArray");
        i_2.f(mapperUpdateCCData, "mapperUpdateCCData");
        this.dqDataSource = dqDataSource;
        this.cacheDataSource = cacheDataSource;
        this.mapperToProfile = mapperToProfile;
        this.mapperToSparseArray = mapperToSparseArray;
    }

    @NotNull
    public final <T> u_2<T> fetchProfile(@NotNull Service service,
                                         boolean additionalInfo,
                                         boolean bypassCache,
                                         final ProfileCallback<T> callback) {
        i_2.f(service, "service");
        // additionalInfo adds a get-additional-info element; otherwise the body is empty.
        ActivationRequest request = new ActivationRequest(
                service.getEndpoint(),
                "get-user-profile",
                additionalInfo ? "<get-additional-info>1</get-additional-info>" : ""
        );
        DqResponse dqResponse = null;
        // bypassCache skips only the cache read; the network request below is still made.
        if (!bypassCache) {
            ResponseCache cache = this.cacheDataSource;
            // The entry is looked up by a key built from this request.
            ResponseCache.Entry entry = cache.entries.get(cache.keyFor(request));
            if (entry != null) {
                long expiresAt = entry.expiresAt;
                // an expiry of 0 means the entry never expires
                if (expiresAt > 0L && expiresAt < new Date().getTime()) {
                    cache.entries.remove(cache.keyFor(request));
                } else {
                    dqResponse = entry.response;
                }
            }
            // A usable cached response is handed to the callback, and no request is sent.
            if (dqResponse != null) {
                CachedProfileCallback cachedProfileCallback = new CachedProfileCallback(callback, dqResponse, 0);
                return new n_2<>(cachedProfileCallback);
            }
        }

        // Reached on a cache miss, an expired entry, or bypassCache.
        u_2 variantReactive = LoginStore.send(this.dqDataSource.client, request);
        BillingManager billingManager = new BillingManager(this, request, service, callback);
        return new q<>(
                variantReactive,
                billingManager
        ).u(
                go.a_2.c
        );
    }

    /**
     * Same request as fetchProfile, with mapperToProfile as the callback and the result passed
     * through a CallbackRouter for this service.
     */
    @NotNull
    public final u_2<UserProfile> getProfile(
            @NotNull Service service,
            boolean bypassCache,
            boolean additionalInfo) {
        i_2.f(service, "service");
        return fetchProfile(
                service,
                additionalInfo,
                bypassCache,
                this.mapperToProfile
        ).m(new CallbackRouter(
                service, 10));
    }

    /**
     * Same request as fetchProfile, using mapperToSparseArray as the callback; no further step
     * follows.
     */
    @NotNull
    public final u_2<SparseArray<SparseProfile>> getProfileSparseArray(
            @NotNull Service service,
            boolean bypassCache,
            boolean additionalInfo) {
        i_2.f(service, "service");
        return fetchProfile(
                service,
                additionalInfo,
                bypassCache,
                this.mapperToSparseArray
        );
    }
}

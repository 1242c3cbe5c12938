package app.repository;

import com.evsanor.pressreader.android.core.Service;

import app.activation.ActivationRequest;
import app.activation.DqResponse;
import app.activation.SuccessResult;
import cache.ResponseCache;
import io.reactivex.functions.Function;
import mapper.ProfileCallback;

/**
 * A get-user-profile reply from the network: a successful one is kept in the repository's response
 * cache for a minute under its request, then the reply goes to the caller's mapper.
 */
public final class BillingManager<T> implements Function<DqResponse, T> {
    private static final long CACHE_MILLIS = 60_000L;

    public final UserProfileRepository repository;
    public final ActivationRequest request;
    public final ProfileCallback<T> callback;

    public BillingManager(UserProfileRepository repository, ActivationRequest request, Service service, ProfileCallback<T> callback) {
        this.repository = repository;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public T apply(DqResponse response) throws Exception {
        if (response.result instanceof SuccessResult) {
            ResponseCache cache = repository.cacheDataSource;
            cache.responseCache.put(cache.cacheKey(request), new ResponseCache.CacheEntry(response, System.currentTimeMillis() + CACHE_MILLIS));
        }
        return callback.map(response);
    }
}

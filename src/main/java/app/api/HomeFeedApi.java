/*
 * Sends home feed requests to the server: a paged fetch of feed items, an update of the feed
 * token, and a blocking, cached load of the preload endpoint. loadCachedFeed works through the
 * shared lock and MemoryCache. Entries are keyed by the request URL, with the body's hash added
 * when there is a body, so callers reuse one fetched result until its entry expires.
 */
package app.api;

import app.session.ServiceProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.util.Date;

import io.reactivex.internal.operators.completable.CompletableFromSingle;
import logging.Logger2;
import io.reactivex.Single;
import io.reactivex.Completable;

public final class HomeFeedApi
{
    /**
     * Guards the cache read, network fetch and cache write in loadCachedFeed as one step, so two
     * threads asking for the same key do not both fetch it.
     */
    public static final Object lock;
    
    static {
        lock = new Object();
    }
    
    /**
     * Argument mapping: i is sent as direction, s as token, j as limit, b as include and s2 as
     * injectArticleId. The numbers are sent as decimal strings, and articleFields has the same
     * fixed value on every call.
     */
    public static Single<JsonElement> getHomeFeedItems(final int i, final String s, final String s2, final int j, final boolean b) {
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "v1/homefeed/items");
        requestBuilder.addParam("direction", String.valueOf(i));
        requestBuilder.addParam("token", s);
        requestBuilder.addParam("limit", String.valueOf(j));
        requestBuilder.addParam("include", Boolean.toString(b));
        requestBuilder.addParam("injectArticleId", s2);
        requestBuilder.addParam("articleFields", Integer.toString(3439));
        return requestBuilder.get();
    }
    
    /**
     * Returns null when the service is null or offline, or when the fetch fails; a failure is
     * logged, not thrown.
     */
    public static JsonElement loadCachedFeed(final boolean b, final Service service) {
        JsonElement jsonElement = null;
        if (service != null && !service.isOffline()) {
            final RequestBuilder requestBuilder = new RequestBuilder(service, "preload");
            String cacheKey;
            // Adding the body's hash gives requests to the same URL with different bodies separate
            // cache entries.
            if (requestBuilder.body == null) {
                cacheKey = requestBuilder.getUrl();
            }
            else {
                cacheKey = requestBuilder.getUrl() + requestBuilder.body.hashCode();
            }
            if (cacheKey != null) {
                final Object lock = HomeFeedApi.lock;
                synchronized (lock) {
                    // When b is true the cached entry is bypassed, but the fresh result still
                    // replaces it below.
                    if (!b) {
                        jsonElement = (JsonElement)MemoryCache.instance.get(cacheKey);
                    }
                    if (jsonElement == null) {
                        try {
                            // The network call runs while the lock is held. Other callers wait,
                            // and those with b false then find the new entry instead of fetching
                            // again.
                            jsonElement = (JsonElement)requestBuilder.get().blockingGet();
                        }
                        catch (Throwable t) {
                            Logger2.error(t);
                        }
                        // A failed fetch leaves nothing in the cache, so the next call tries the
                        // network again.
                        if (jsonElement != null) {
                            // kept for 15 minutes
                            MemoryCache.instance.put(cacheKey, new Date().getTime() + 900000L, jsonElement);
                        }
                    }
                }
            }
        }
        return jsonElement;
    }
    
    /**
     * Sends a PUT with the JSON body {"token": s}. The reply is discarded, and the Completable
     * signals only success or failure.
     */
    public static Completable setHomefeedToken(final String s) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", s);
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "v1/homefeed/token");
        requestBuilder.body = jsonObject.toString();
        return new CompletableFromSingle(requestBuilder.put());
    }
}

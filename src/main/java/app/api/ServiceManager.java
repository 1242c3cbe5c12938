package app.api;

import com.google.gson.JsonElement;

import app.cache.CollectionsCache;

/**
 * Saves a collections answer that just arrived into the collections cache under its key.
 */
public final class ServiceManager implements io.reactivex.functions.Consumer<JsonElement> {
    public final CollectionsCache cache;
    public final String key;

    public ServiceManager(CollectionsCache cache, boolean temporary, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void accept(JsonElement json) throws Exception {
        cache.put(key, json);
    }
}

/*
 * Treats the target as a FeaturedCache and each value as the JSON reply. Only an object reply
 * whose featuredId is present and not null overwrites the cached id. Any other reply leaves the
 * earlier id as it was.
 */
package app.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;

/** Kind 25: the hot spot registration answered; the featured cache keeps the featured id it returned. */
public final class EventHandler implements Consumer<Object> {
    public final Object target;

    public EventHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        FeaturedCache cache = (FeaturedCache) target;
        JsonElement reply = (JsonElement) value;
        if (reply != null && reply.isJsonObject()) {
            JsonObject json = reply.getAsJsonObject();
            // JsonNull's getAsString throws, so an explicit null value is skipped.
            if (json.has("featuredId") && !json.get("featuredId").isJsonNull()) {
                cache.featuredId = json.get("featuredId").getAsString();
            }
        }
    }
}

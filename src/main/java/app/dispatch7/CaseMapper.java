/*
 * Builds one search page's Interest list from the JSON reply, skipping elements that are not
 * objects. It then merges that page into the cache's interests and advances the cache's page
 * counter under the cache's lock.
 */
package app.dispatch7;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.books.InterestsCache;
import app.interests.Interest;
import io.reactivex.functions.Function;

/**
 * Kind 3: a page of the interests search (the JSON reply, an array of interests or an object whose
 * "items" holds them) becomes its interests; they join the cache's interests and the cache moves
 * on to the next page.
 */
public final class CaseMapper implements Function<JsonElement, List<Interest>> {
    public final InterestsCache cache;

    public CaseMapper(InterestsCache cache, int kind) {
        this.cache = cache;
    }

    @Override
    public List<Interest> apply(JsonElement reply) {
        // Stays null for a null or primitive reply, or an object lacking an "items" array; the
        // page is then empty, yet the cache still advances.
        JsonArray items = null;
        if (reply != null && reply.isJsonArray()) {
            items = reply.getAsJsonArray();
        } else if (reply != null && reply.isJsonObject() && reply.getAsJsonObject().has("items")
                && reply.getAsJsonObject().get("items").isJsonArray()) {
            items = reply.getAsJsonObject().getAsJsonArray("items");
        }
        List<Interest> page = new ArrayList<>();
        if (items != null) {
            for (JsonElement element : items) {
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject item = element.getAsJsonObject();
                // A missing or non-numeric id gives 0 and a missing or non-primitive text gives
                // null, so a partial item still becomes an Interest.
                page.add(new Interest(intOf(item, "id"), textOf(item, "name"), textOf(item, "description"),
                        textOf(item, "imageId")));
            }
        }
        // Holding the cache's lock keeps the merge and the page increment together for other code
        // that locks the cache.
        synchronized (cache) {
            cache.mergeInterests(cache.interests, page);
            cache.page++;
        }
        return page;
    }

    private static int intOf(JsonObject item, String name) {
        JsonElement value = item.get(name);
        // For example {"id": 7} gives 7, while {"id": "7"} gives 0 because a string is not a
        // number.
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() ? value.getAsInt() : 0;
    }

    private static String textOf(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}

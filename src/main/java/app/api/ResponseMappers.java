package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import search.SearchHistoryItem;

/** Turn the JSON replies of the server into the app's models; each list comes as {"items": [...]}. */
public final class ResponseMappers {
    public static final Function<JsonElement, List<SearchApi.SearchTerm>> toRecommendations = reply -> {
        List<SearchApi.SearchTerm> terms = new ArrayList<>();
        for (JsonElement item : reply.getAsJsonObject().getAsJsonArray("items")) {
            terms.add(new SearchApi.SearchTerm(item.getAsString()));
        }
        return terms;
    };

    public static final Function<JsonElement, List<SearchHistoryItem>> toHistory = reply -> {
        List<SearchHistoryItem> items = new ArrayList<>();
        for (JsonElement item : reply.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject entry = item.getAsJsonObject();
            items.add(new SearchHistoryItem(entry.get("text").getAsString(), entry.get("searchArea").getAsInt()));
        }
        return items;
    };
}

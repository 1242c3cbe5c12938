package app.catalog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/** Turns replies of the server's social API into the app's values. */
public final class ProfileMapper {
    /** The counts of a social/vote reply: {likes, dislikes}. */
    public static final Function<JsonElement, int[]> toVoteCounts = reply -> {
        JsonObject counts = reply.getAsJsonObject();
        return new int[] {counts.get("LikeItVotes").getAsInt(), counts.get("HateItVotes").getAsInt()};
    };

    /** Whether the store offers any of the queried products (a product map that is not empty). */
    public static final Function<java.util.Map<?, ?>, Boolean> INSTANCE = products -> !products.isEmpty();
}

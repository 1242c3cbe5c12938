package parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;
import profiles.FollowStatus;

/** Readers of the social profile replies. */
public final class ProfileParsers {
    /** How the user relates to the profile of social/profiles/{id}/full; a missing flag is false. */
    public static final Function<JsonElement, FollowStatus> FOLLOW_STATUS = reply -> {
        JsonObject json = reply.getAsJsonObject();
        FollowStatus status = new FollowStatus();
        status.isMe = flag(json, "isMe");
        status.isPrivate = flag(json, "isPrivate");
        status.isFollowing = flag(json, "isFollowing");
        return status;
    };

    private ProfileParsers() {
    }

    private static boolean flag(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}

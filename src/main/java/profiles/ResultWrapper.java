package profiles;

import com.google.gson.JsonElement;

/** The answer naming the user's profile: its profileId member. */
public final class ResultWrapper {
    public final String profileId;

    public ResultWrapper(JsonElement result) {
        this.profileId = result.getAsJsonObject().get("profileId").getAsString();
    }
}

package com.evsanor.pressreader.android.core.analytics.customprofiles;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/** Reads a profile reply: its "id" and "version", with the whole reply as the definition. */
public final class ProfileMapper implements Function<JsonElement, Profile> {
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    @Override
    public Profile apply(JsonElement reply) {
        JsonObject json = reply.getAsJsonObject();
        return new Profile(json.get("id").getAsString(), json.get("version").getAsInt(), reply);
    }
}

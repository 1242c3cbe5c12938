package com.evsanor.pressreader.android.core.analytics.customprofiles;

import com.google.gson.JsonElement;

/** A loaded custom analytics profile: its id, version and the definition the server sent. */
public final class Profile {
    public final String id;
    public final int version;
    public final JsonElement definition;

    public Profile(String id, int version, JsonElement definition) {
        this.id = id;
        this.version = version;
        this.definition = definition;
    }
}

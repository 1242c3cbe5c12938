package com.evsanor.pressreader.android.core.analytics.customprofiles;

import com.google.gson.JsonElement;

/** A loaded custom analytics profile: its id, version and the definition the server sent. */
public final class Profile {
    public Profile(String id, int version, JsonElement definition) {
    }
}

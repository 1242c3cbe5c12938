/*
 * Turns the JSON reply into a list of ExternalAuthProvider objects, used as an RxJava mapping step
 * through the shared stateless INSTANCE.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles;

import app.auth.ExternalAuthProvider;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Function;

import java.util.List;

/** Reads the profile/ExternalSystems reply: the external accounts linked to the profile. */
public final class ResponseMapper implements Function<JsonElement, List<ExternalAuthProvider>> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    @Override
    public List<ExternalAuthProvider> apply(JsonElement response) {
        // Only fields marked with Gson's @Expose are filled, and the anonymous TypeToken keeps the
        // list's element type, which List.class alone would lose.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(response, new TypeToken<List<ExternalAuthProvider>>() { }.getType());
    }
}

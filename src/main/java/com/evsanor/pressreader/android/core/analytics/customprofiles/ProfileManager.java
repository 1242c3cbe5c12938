package com.evsanor.pressreader.android.core.analytics.customprofiles;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;

/** Loads custom analytics profiles from its source and keeps the loaded ones by key. */
public final class ProfileManager {
    public final HashMap<String, List<Profile>> cache = new HashMap<>();
    public final Source source;

    public ProfileManager(Source source) {
        this.source = source;
    }

    public Single<Profile> loadProfile(String id, int version, Source source) {
        return source.load(id, version);
    }

    /** Where profile definitions come from. */
    public interface Source {
        Single<Profile> load(String id, int version);
    }

    /** Loaded profiles by key. */
    public static final class ProfileMap extends HashMap<String, Profile> {
    }
}

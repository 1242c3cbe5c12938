package com.evsanor.pressreader.android.core.analytics.customprofiles;

/** Which custom analytics profile to load: its id and version. */
public final class ProfileInfo {
    public final String id;
    public final int version;

    public ProfileInfo(String id, int version) {
        this.id = id;
        this.version = version;
    }
}

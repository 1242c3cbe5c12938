// Stand-in for FirebaseApp of Firebase Common (com.google.firebase:firebase-common), which no reachable
// registry serves; it hands out the one Crashlytics stand-in and no other component.
package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();
    private final FirebaseCrashlytics crashlytics = new FirebaseCrashlytics();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** The app's component of the given type, or null when the stand-in has none. */
    public <T> T get(Class<T> type) {
        return type == FirebaseCrashlytics.class ? type.cast(crashlytics) : null;
    }
}

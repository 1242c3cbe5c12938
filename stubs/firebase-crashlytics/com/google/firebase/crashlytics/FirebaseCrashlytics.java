// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no reachable
// registry serves; crashreporting.CrashlyticsErrorReporter hands it non-fatal errors, which go to the
// device log under Crashlytics' tag and no further.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    public void recordException(Throwable throwable) {
        Log.d("FirebaseCrashlytics", "Non-fatal exception", throwable);
    }
}

// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no reachable
// registry serves; crashreporting.CrashlyticsErrorReporter hands it non-fatal errors, which go
// nowhere here.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    public void recordException(Throwable throwable) {
    }
}

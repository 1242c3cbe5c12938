// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no reachable
// registry serves; app.analytics.FirebaseAnalyticsTracker logs its events and sets the user id
// through it, and nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import w6.a2_2;

public final class FirebaseAnalytics {
    /** The measurement client the user id and user properties are handed to. */
    public final a2_2 a = new a2_2();

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}

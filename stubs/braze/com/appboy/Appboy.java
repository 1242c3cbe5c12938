// Stand-in for the Braze (Appboy) Android SDK's entry class com.appboy.Appboy, which no registry
// serves. It keeps no state, sends nothing and registers nothing; the static letter methods are the
// SDK's own lambda bodies that the app's switchboards call.
package com.appboy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appboy.events.IValueCallback;

public class Appboy {

    private static final Appboy INSTANCE = new Appboy();

    public static Appboy getInstance(Context context) {
        return INSTANCE;
    }

    /** The SDK's endpoint rewrite: returns the endpoint unchanged. */
    public static Uri a(String endpoint, Uri uri) {
        return uri;
    }

    public static void c(Appboy appboy, String value) {
    }

    public static void n(Appboy appboy, Activity activity) {
    }

    public static void z(Appboy appboy, Intent intent) {
    }

    public static void A(Appboy appboy, Object event) {
    }

    public static void G(Appboy appboy, IValueCallback callback) {
    }
}

// Stand-in for Google Analytics v4 (play-services-analytics): the SDK's internal service holder,
// which hands out the GoogleAnalytics instance.
package com.google.android.gms.internal.gtm;

import android.content.Context;

import x5.g_2;

public final class zzbx {
    private static zzbx instance;
    private final g_2 analytics;

    private zzbx(Context context) {
        analytics = new g_2(context.getApplicationContext());
    }

    public static synchronized zzbx zzg(Context context) {
        if (instance == null) {
            instance = new zzbx(context);
        }
        return instance;
    }

    public g_2 zzc() {
        return analytics;
    }
}

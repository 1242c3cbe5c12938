// Stand-in for the Auth0 Android SDK's internal thread switcher under its obfuscated name e_3 (the
// served SDK's one is internal): a callback's result is handed to the main thread.
package com.auth0.android.request.internal;

import android.os.Handler;
import android.os.Looper;

public final class e_3 {
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread. */
    public void a(Runnable task) {
        mainThread.post(task);
    }
}

package com.evsanor.pressreader.android;

import android.provider.Settings;

/**
 * The app's process as Robolectric hosts it (robolectric.properties names it): a device has an
 * ANDROID_ID, which Robolectric leaves unset, so one is given before the app starts.
 */
public class HostApplication extends ReaderApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        super.onCreate();
    }
}

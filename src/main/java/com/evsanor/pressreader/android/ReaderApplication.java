package com.evsanor.pressreader.android;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.core.AppBroadcastReceiver;
import app.core.AppStartup;
import app.core.NetworkChangeReceiver;
import app.di.AppComponent3;

/**
 * The app's process: builds the object graph, runs the start-up steps, and keeps the storage and
 * network state current through its two receivers.
 */
public class ReaderApplication extends Application implements androidx.work.Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent3.initialize(this);
        AppComponent3 component = AppComponent3.getInstance();
        component.getSettings().preferences.edit()
                .putBoolean("show_onboarding_experiment_state", component.getConfig().onboarding.experimentEnabled).apply();
        AppStartup.onAppStart(component);

        IntentFilter media = new IntentFilter();
        media.addAction(Intent.ACTION_MEDIA_MOUNTED);
        media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        media.addAction(Intent.ACTION_MEDIA_REMOVED);
        media.addAction(Intent.ACTION_MEDIA_EJECT);
        media.addDataScheme("file");
        registerReceiver(new AppBroadcastReceiver(), media);
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** WorkManager starts on its first use (the library sync, app.sync.SyncScheduler), with the default configuration. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}

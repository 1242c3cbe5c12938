/*
 * Switches the server mode and the debug mode, then redoes the device's authorization and
 * refreshes services. setServerMode and setDebugMode share one reset sequence. It sets the static
 * LibraryActivity.serverMode and the session store's mode, clears the resource downloader's
 * preferences and resets it, and resets ApiEndpoints. It then deauthorizes the fallback service,
 * requests the default service again and refreshes every service. refreshDevice runs only the
 * authorization part.
 */
package app.debug;

import com.evsanor.pressreader.android.core.Service;

import app.api.ApiEndpoints;
import app.api.LibraryActivity;

import app.catalog.ServiceRefresher;

import app.dispatch3.DebugModeChangedEvent;

import config.DataSource;

import app.service.auth.ServiceAuthManager;

import downloads.ResourceUrlDownloader;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.core.ServiceCache;

import session.SessionStore;

public final class DebugModeManager implements DebugModeController
{
    public final DataSource userSettings;
    public final SessionStore serviceMapper;
    public final ResourceUrlDownloader resourceUrlDownloader;
    public final ServiceAuthManager deviceAuthorizationManager;
    public final ServiceCache serviceManager;
    
    public DebugModeManager(final DataSource userSettings, final SessionStore serviceMapper, final ResourceUrlDownloader resourceUrlDownloader, final ServiceAuthManager deviceAuthorizationManager, final ServiceCache serviceManager) {
        Intrinsics.checkNotNullParameter((Object)userSettings, "userSettings");
        Intrinsics.checkNotNullParameter((Object)serviceMapper, "serviceMapper");
        Intrinsics.checkNotNullParameter((Object)resourceUrlDownloader, "resourceUrlDownloader");
        Intrinsics.checkNotNullParameter((Object)deviceAuthorizationManager, "deviceAuthorizationManager");
        Intrinsics.checkNotNullParameter((Object)serviceManager, "serviceManager");
        this.userSettings = userSettings;
        this.serviceMapper = serviceMapper;
        this.resourceUrlDownloader = resourceUrlDownloader;
        this.deviceAuthorizationManager = deviceAuthorizationManager;
        this.serviceManager = serviceManager;
    }
    
    @Override
    public List<String> getServerModes() {
        // Server modes come from LibraryActivity's list, in its order.
        return ArraysKt.toList(LibraryActivity.getServerModes());
    }
    
    @Override
    public String getServerMode() {
        return this.userSettings.getServerMode();
    }
    
    @Override
    public int getServerModeIndex() {
        // Gives -1 when the stored mode is not in that list.
        return ArraysKt.indexOf(LibraryActivity.getServerModes(), this.userSettings.getServerMode());
    }
    
    @Override
    public void setServerMode(final String serverMode) {
        // The choice is stored first, then set on the static field and the session store, so the
        // resets below run after the mode has changed.
        this.userSettings.prefs.edit().putString("debug_mode.server_mode", serverMode).apply();
        LibraryActivity.serverMode = serverMode;
        this.serviceMapper.setServerMode(serverMode);
        this.resourceUrlDownloader.prefs.edit().clear().apply();
        this.resourceUrlDownloader.reset();
        ApiEndpoints.reset();
        // The fallback service is deauthorized before getDefaultService, which is called only for
        // its effect; its result is dropped.
        this.deviceAuthorizationManager.deauthorize(this.serviceManager.getFallbackService(), false);
        try {
            this.deviceAuthorizationManager.getDefaultService();
        }
        catch (Exception ex) {
            // A failure is logged and swallowed, so the service refresh below still runs.
            Logger2.error(ex);
        }
        // Each known service is refreshed in turn, with the flag true.
        final Iterator<Service> iterator = this.serviceManager.getAllServices().iterator();
        while (iterator.hasNext()) {
            ServiceRefresher.refreshService(iterator.next(), true);
        }
    }
    
    @Override
    public void refreshDevice() {
        // Same authorization steps as in setServerMode, without changing the mode or refreshing
        // services.
        this.deviceAuthorizationManager.deauthorize(this.serviceManager.getFallbackService(), false);
        try {
            this.deviceAuthorizationManager.getDefaultService();
        }
        catch (Exception ex) {
            Logger2.error(ex);
        }
    }
    
    @Override
    public void setDebugMode(final boolean enabled) {
        android.support.v4.media.c_2.g(this.userSettings.prefs, "debug_mode", enabled);
        // The flag is passed on and the change event posted before the server mode is switched
        // below.
        bus.RxBus.instance.post(new DebugModeChangedEvent());
        // Enabling restores the stored mode and repeats setServerMode's reset steps. Disabling
        // sets the static mode to "Productive"; if another mode was active, the session store too,
        // with the same reset steps. The stored mode is left alone, so re-enabling brings it back.
        final boolean wasOtherMode = LibraryActivity.serverMode != null && !"Productive".equals(LibraryActivity.serverMode);
        if (enabled || wasOtherMode) {
            LibraryActivity.serverMode = enabled ? this.userSettings.getServerMode() : "Productive";
            this.serviceMapper.setServerMode(LibraryActivity.serverMode);
            this.resourceUrlDownloader.prefs.edit().clear().apply();
            this.resourceUrlDownloader.reset();
            ApiEndpoints.reset();
            this.deviceAuthorizationManager.deauthorize(this.serviceManager.getFallbackService(), false);
            try {
            this.deviceAuthorizationManager.getDefaultService();
        }
        catch (Exception ex) {
            Logger2.error(ex);
        }
            final Iterator<Service> iterator = this.serviceManager.getAllServices().iterator();
            while (iterator.hasNext()) {
                ServiceRefresher.refreshService(iterator.next(), true);
            }
        }
        else {
            // Disabling while already on "Productive" or with no mode set only sets the static
            // field; no reset runs.
            LibraryActivity.serverMode = "Productive";
        }
    }
}

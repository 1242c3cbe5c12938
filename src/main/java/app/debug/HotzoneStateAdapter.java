package app.debug;

import app.api.SponsorshipApi;

import hotspot.HotspotManager;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class HotzoneStateAdapter implements HotzoneState
{
    public final HotspotManager hotzoneController;
    
    public HotzoneStateAdapter(final HotspotManager hotzoneController) {
        Intrinsics.checkNotNullParameter((Object)hotzoneController, "hotzoneController");
        this.hotzoneController = hotzoneController;
    }
    
    @Override
    public boolean isLocationPending() {
        return this.hotzoneController.locationPending;
    }
    
    @Override
    public boolean isLocationOptedOut() {
        return this.hotzoneController.isLocationOptedOut();
    }
    
    @Override
    public void refresh() {
        // Intentionally left empty.
    }
    
    /**
     * Asks the hotspot manager for its status only when the status call returns a null response.
     * Any exception is logged, not thrown. The result is locationPending as read afterwards, boxed
     * as a Boolean.
     */
    @Override
    public Object requestStatus(final boolean enabled) {
        try {
            if (SponsorshipApi.setHotzoneStatus(enabled).blockingGet() == null) {
                // The server took the device's hot-zone state: it is kept for the switch (isEnabled).
                this.hotzoneController.prefs.edit().putBoolean(ENABLED_KEY, enabled).apply();
                this.hotzoneController.requestHotspotStatus();
            }
        }
        catch (Exception ex) {
            Logger2.logTag.error((Throwable)ex);
        }
        return this.hotzoneController.locationPending;
    }

    /** The device's hot zones as the user last set them (on until then), while the configuration offers hot zones. */
    @Override
    public boolean isEnabled() {
        return !this.hotzoneController.isDisabled() && this.hotzoneController.prefs.getBoolean(ENABLED_KEY, true);
    }

    /** The "Hotspot" preference that keeps the device's hot-zone state the server was last told. */
    public static final String ENABLED_KEY = "HS.ENABLED";

    @Override
    public boolean isLocationEnabled() {
        return !this.hotzoneController.isLocationOptedOut();
    }
}

package app.api;

import app.events.HotzoneStatusChangedEvent;
import bus.RxBus;

/** Tells the screens that the device's hotspot status changed. */
public final class StatusUpdates {
    private StatusUpdates() {
    }

    public static void notifyChanged() {
        RxBus.instance.post(new HotzoneStatusChangedEvent());
    }
}

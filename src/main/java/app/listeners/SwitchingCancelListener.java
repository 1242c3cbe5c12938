/*
 * Dialog cancel handler: on cancel it calls onRefresh2 on the owning controller's refresh
 * callback, or does nothing when none is set.
 */
package app.listeners;

import android.content.DialogInterface;

import app.core.CallbackHolder;
import app.service.auth.DeviceAuthorizationController;

/** Backing out of the device-limit dialog: the controller's refresh callback closes the flow. */
public final class SwitchingCancelListener implements DialogInterface.OnCancelListener {
    public final DeviceAuthorizationController owner;

    public SwitchingCancelListener(DeviceAuthorizationController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The callback is read when the dialog is cancelled, not when the listener is built, so
        // one set later is still used.
        CallbackHolder.RefreshCallback callback = owner.refreshCallback;
        if (callback != null) {
            callback.onRefresh2();
        }
    }
}

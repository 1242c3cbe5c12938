/*
 * On back-out, marks the holder handled and calls the owner's refresh callback once; no dismiss
 * call is made because a cancelled dialog already closes itself.
 */
package app.service.auth;

import android.content.DialogInterface;

import app.core.CallbackHolder;
import app.core.Holder;

/** Backing out of the device-authorization error dialog, once per dialog: the refresh callback closes the flow. */
public final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    public final DeviceAuthorizationController owner;
    public final Holder<Boolean> handled;

    public ErrorDialogCancelListener(DeviceAuthorizationController owner, Holder<Boolean> handled) {
        this.owner = owner;
        this.handled = handled;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The holder must already hold a Boolean; a null value fails on unboxing.
        if (!handled.value) {
            handled.value = true;
            // The callback is read at cancel time, so one set after the dialog was built is used.
            CallbackHolder.RefreshCallback callback = owner.refreshCallback;
            if (callback != null) {
                callback.onRefresh2();
            }
        }
    }
}

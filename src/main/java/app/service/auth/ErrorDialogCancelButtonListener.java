/*
 * The handled holder keeps the button from acting twice; a holder shared with the dialog's cancel
 * listener lets only the first of the two act.
 */
package app.service.auth;

import android.content.DialogInterface;

import app.core.CallbackHolder;
import app.core.Holder;

/** The Cancel button of the device-authorization error dialog, once per dialog: closes it and the flow. */
public final class ErrorDialogCancelButtonListener implements DialogInterface.OnClickListener {
    public final DeviceAuthorizationController owner;
    public final Holder<Boolean> handled;

    public ErrorDialogCancelButtonListener(DeviceAuthorizationController owner, Holder<Boolean> handled, int kind) {
        this.owner = owner;
        this.handled = handled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The holder must already hold a Boolean; a null value fails on unboxing.
        if (!handled.value) {
            handled.value = true;
            dialog.dismiss();
            // A null refresh callback still leaves the dialog dismissed and the holder marked.
            CallbackHolder.RefreshCallback callback = owner.refreshCallback;
            if (callback != null) {
                callback.onRefresh2();
            }
        }
    }
}

/*
 * Handles a dialog button for the authorization controller: kind 0 cancels the dialog and the
 * controller's pending work, while every other kind dismisses the dialog and asks the controller's
 * refresh callback to refresh.
 */
package app.service.auth;

import android.content.DialogInterface;

import java.util.Objects;

import app.core.CallbackHolder;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final DeviceAuthorizationController owner;

    public DialogActionListener(DeviceAuthorizationController deviceAuthorizationController, int kind) {
        this.kind = kind;
        owner = deviceAuthorizationController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            default: {
                // The controller is read through its CallbackHolder type to reach the refresh
                // callback field.
                CallbackHolder callbackHolder = owner;
                Objects.requireNonNull(callbackHolder);
                dialogInterface.dismiss();
                CallbackHolder.RefreshCallback refreshCallback =
                        callbackHolder.refreshCallback;
                // With no refresh callback set, a click only dismisses the dialog.
                if (refreshCallback == null) break;
                refreshCallback.onRefresh2();
                break;
            }
            case 0:
                DeviceAuthorizationController deviceAuthorizationController = owner;
                Objects.requireNonNull(deviceAuthorizationController);
                dialogInterface.cancel();
                deviceAuthorizationController.cancelPending();
                break;
        }
    }
}

/*
 * Handles a dialog button for the authorization controller by cancelling the dialog and then the
 * controller's pending work; every kind value, zero or not, takes this same path.
 */
package app.service.auth;

import android.content.DialogInterface;

import java.util.Objects;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final DeviceAuthorizationController owner;

    public CancelDialogListener(DeviceAuthorizationController deviceAuthorizationController, int kind) {
        this.kind = kind;
        owner = deviceAuthorizationController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            default: {
                DeviceAuthorizationController controller = owner;
                // A null owner fails here with NullPointerException before the dialog is touched,
                // so no cancel call reaches the dialog or the controller.
                Objects.requireNonNull(controller);
                dialogInterface.cancel();
                controller.cancelPending();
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

/*
 * Yes button of the remove-device confirmation built in manageDevices: it closes the dialog and
 * calls authorizeWithActivation with the picked device's activation and client numbers and the
 * account user name from the device-limit bundle.
 */
package app.service.auth;

import android.content.DialogInterface;

public final class RetryAuthorizationListener implements DialogInterface.OnClickListener {
    public final DeviceAuthorizationController owner;
    public final String activationNumber;
    public final String clientNumber;
    public final String userName;

    public RetryAuthorizationListener(DeviceAuthorizationController owner, String activationNumber, String clientNumber, String userName) {
        this.owner = owner;
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.userName = userName;
    }

    @Override
    public final void onClick(DialogInterface di, int i){
        DeviceAuthorizationController owner = this.owner;
        String activationNumber = this.activationNumber;
        String clientNumber = this.clientNumber;
        String userName = this.userName;
        // The confirmation is closed before the new request starts, so its progress and any error
        // dialog are not shown beneath it.
        di.cancel();
        owner.authorizeWithActivation(activationNumber, clientNumber, userName);
    }
}

/*
 * Forwards a CallbackHolder dismissal to the controller it was built with, so each dismissal
 * starts device authorization again.
 */
package app.service.auth;

import app.core.CallbackHolder;

public final class AuthCallbackAdapter implements CallbackHolder.DismissCallback {

    public final DeviceAuthorizationController owner;

    public AuthCallbackAdapter(DeviceAuthorizationController deviceAuthorizationController) {
        owner = deviceAuthorizationController;
    }

    @Override
    public final void onDismiss() {
        owner.startAuthorization();
    }
}

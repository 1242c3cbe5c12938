/*
 * Passes an unregister error to the controller's error handling along with a retry action; the
 * three captured strings let that retry repeat the same activation.
 */
package app.service.auth;

import io.reactivex.functions.Consumer;

/** A failed unregister step: the error is shown, and Retry runs the activation again. */
public final class ActivationErrorConsumer implements Consumer<Throwable> {
    public final DeviceAuthorizationController owner;
    public final String activationNumber;
    public final String clientNumber;
    public final String userName;

    public ActivationErrorConsumer(DeviceAuthorizationController owner, String activationNumber, String clientNumber, String userName, int kind) {
        this.owner = owner;
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.userName = userName;
    }

    @Override
    public void accept(Throwable error) {
        // The lambda is only built here; the controller decides when, or whether, it runs.
        owner.handleAuthorizationError(error, () -> owner.authorizeWithActivation(activationNumber, clientNumber, userName));
    }
}

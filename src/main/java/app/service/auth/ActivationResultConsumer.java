package app.service.auth;

import io.reactivex.functions.Consumer;

/** After the unregister step (a device removed at the device limit), runs the authorization that hit the limit again. */
public final class ActivationResultConsumer implements Consumer<Object> {
    public final DeviceAuthorizationController owner;
    public final String activationNumber;
    public final String clientNumber;

    public ActivationResultConsumer(DeviceAuthorizationController owner, String activationNumber, String clientNumber, String userName, int kind) {
        this.owner = owner;
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
    }

    @Override
    public void accept(Object result) {
        owner.hideProgress();
        owner.deviceLimitRetry.retry();
    }
}

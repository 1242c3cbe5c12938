/*
 * Wraps DeviceAuthorizationController.unregisterDevice in a Callable so it can run as a background
 * task; any exception it throws reaches the task's caller.
 */
package app.service.auth;

import java.util.concurrent.Callable;

/** Unregisters the device's fallback service with the given credentials; true once done. */
public final class UnregisterCallable implements Callable<Boolean> {
    public final DeviceAuthorizationController owner;
    public final String activationNumber;
    public final String clientNumber;
    public final String userName;

    public UnregisterCallable(DeviceAuthorizationController owner, String activationNumber, String clientNumber, String userName) {
        this.owner = owner;
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.userName = userName;
    }

    @Override
    public Boolean call() throws Exception {
        owner.unregisterDevice(activationNumber, clientNumber, userName);
        // Nothing is read back from unregisterDevice; returning TRUE only reports that the call
        // finished.
        return Boolean.TRUE;
    }
}

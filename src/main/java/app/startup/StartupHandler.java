/*
 * Routes an RxJava error from device authorization to the controller's static error handler,
 * passing the owning controller so the handler acts on that instance.
 */
package app.startup;

import app.service.auth.DeviceAuthorizationController;
import io.reactivex.functions.Consumer;

/** A failed device authorization: the controller shows the error. */
public final class StartupHandler implements Consumer<Throwable> {
    public final DeviceAuthorizationController owner;

    public StartupHandler(DeviceAuthorizationController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable error) {
        DeviceAuthorizationController.handleDeviceAuthorizationError(owner, error);
    }
}

package app.tasks;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

import app.service.auth.DeviceAuthorizationController;

/** Without a service URL: the configured service, registered as a device account when it is not active. */
public final class FallbackServiceCallable implements Callable<Service> {
    public final DeviceAuthorizationController owner;

    public FallbackServiceCallable(DeviceAuthorizationController owner, int kind) {
        this.owner = owner;
    }

    @Override
    public Service call() throws Exception {
        return owner.accountApi.getDefaultService();
    }
}

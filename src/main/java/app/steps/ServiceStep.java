package app.steps;

import com.evsanor.pressreader.android.core.Service;

import app.service.auth.DeviceAuthorizationController;
import io.reactivex.functions.Consumer;

/**
 * Right after a registration, on the IO thread: the new service becomes the controller's current
 * one, in place of previous (the service it replaced, or null).
 */
public final class ServiceStep implements Consumer<Object> {
    public final DeviceAuthorizationController owner;

    public ServiceStep(DeviceAuthorizationController owner, Service previous, int kind) {
        this.owner = owner;
    }

    @Override
    public void accept(Object service) {
        owner.currentService = (Service) service;
    }
}

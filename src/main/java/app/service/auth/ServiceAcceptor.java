/*
 * Receives a Service loaded for the controller and stores it as the controller's current service.
 * With kind 0, authorization is reported only for a registered user and a non-registered service
 * stays silent; any other kind goes on to checkStorageAndAuthorize(true) whatever the service
 * type.
 */
package app.service.auth;

import com.evsanor.pressreader.android.core.Service;

import handlers.ResultHandler;

public final class ServiceAcceptor implements ResultHandler {

    public final int kind;
    public final DeviceAuthorizationController owner;

    public ServiceAcceptor(
            DeviceAuthorizationController deviceAuthorizationController, int kind) {
        this.kind = kind;
        owner = deviceAuthorizationController;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                Service service = (Service) object;
                owner.currentService = service;
                if (!service.isRegisteredUser()) break;
                owner.notifyAuthorized(true, service);
                break;
            }
            default: {
                Service service = (Service) object;
                owner.currentService = service;
                owner.checkStorageAndAuthorize(true);
                break;
            }
        }
    }
}

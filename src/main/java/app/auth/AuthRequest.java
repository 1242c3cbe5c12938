package app.auth;

import java.util.List;

import app.service.auth.DeviceAuthorizationController;

/**
 * A sign-in waiting for the user to pick one of several accounts: the credentials entered and the
 * accounts offered; the picked account is then authorized through the controller.
 */
public final class AuthRequest implements DeviceAuthorizationController.AuthSignal {
    public final DeviceAuthorizationController controller;
    public final String serviceName;
    public final String userName;
    public final String password;
    public final List<String> accounts;

    public AuthRequest(DeviceAuthorizationController controller, String serviceName, String userName, String password,
            List<String> accounts) {
        this.controller = controller;
        this.serviceName = serviceName;
        this.userName = userName;
        this.password = password;
        this.accounts = accounts;
    }
}

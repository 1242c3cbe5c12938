/*
 * Handles a failed login attempt by passing the error to the controller along with a retry action.
 * The retry calls authorizeService again with the same user name, password, client name and extra
 * XML captured at construction.
 */
package app.service.auth;

import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;

import java.util.Objects;

import handlers.ResultHandler;

public final class LoginErrorHandler implements ResultHandler {

    public final DeviceAuthorizationController owner;
    public final String username;
    public final String password;
    public final String clientName;
    public final String additionalXml;

    public LoginErrorHandler(DeviceAuthorizationController deviceAuthorizationController,
                             String username, String password,
                             String clientName, String additionalXml) {
        owner = deviceAuthorizationController;
        this.username = username;
        this.password = password;
        this.clientName = clientName;
        this.additionalXml = additionalXml;
    }

    @Override
    public final void accept(Object o) {
        DeviceAuthorizationController controller = owner;
        String user = username;
        String pass = password;
        String name = clientName;
        String xml = additionalXml;
        Throwable error = (Throwable) o;
        Objects.requireNonNull(controller);
        // For a device limit error the user name is added to the error's device info bundle, so
        // whatever handles that error downstream can read which account reached the limit.
        if (error instanceof DeviceLimitException) {
            ((DeviceLimitException) error).deviceInfo.putString("username", user);
        }
        // Retrying repeats the same login
        controller.handleAuthorizationError(error, () -> controller.authorizeService(user, pass, name, xml));
    }
}

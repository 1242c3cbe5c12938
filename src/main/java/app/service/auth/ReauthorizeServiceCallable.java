package app.service.auth;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

/**
 * Signs the user in again to the named service: the stored service (null when there is none) is
 * deauthorized first, then the user name and password register a new one.
 */
public final class ReauthorizeServiceCallable implements Callable<Service> {
    public final DeviceAuthorizationController owner;
    public final Service service;
    public final String serviceName;
    public final String userName;
    public final String password;

    public ReauthorizeServiceCallable(DeviceAuthorizationController owner, Service service, String serviceName,
            String userName, String password, String clientName) {
        this.owner = owner;
        this.service = service;
        this.serviceName = serviceName;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public Service call() throws Exception {
        if (service != null) {
            owner.accountApi.deauthorize(service, false);
        }
        return owner.accountApi.signIn(serviceName, userName, password);
    }
}

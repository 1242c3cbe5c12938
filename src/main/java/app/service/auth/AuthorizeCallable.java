/*
 * Blocking step of requestAuthorization that drops the authorization of the given service and then
 * registers the device again with the activation and client numbers. The registration uses the
 * controller's serviceUrl and the default service name from configStore, and whatever the
 * registration returns becomes the Single's value.
 */
package app.service.auth;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

public final class AuthorizeCallable implements Callable {
    public final DeviceAuthorizationController owner;
    public final Service service;
    public final String activationNumber;
    public final String clientNumber;

    public AuthorizeCallable(DeviceAuthorizationController owner, Service service, String activationNumber, String clientNumber) {
        this.owner = owner;
        this.service = service;
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
    }

    @Override
    public final Object call() throws Exception {
        DeviceAuthorizationController owner = this.owner;
        Service service = this.service;
        String activationNumber = this.activationNumber;
        String clientNumber = this.clientNumber;
        // A null service skips the deauthorize call, so a first registration goes straight to
        // registerWithTicketKey; the false flag is passed to deauthorize unchanged.
        if (service != null) {
            owner.accountApi.deauthorize(service, false);
        }
        return owner.accountApi.registerWithTicketKey(owner.serviceUrl, owner.configStore.defaultServiceName, activationNumber, clientNumber);
    }
}

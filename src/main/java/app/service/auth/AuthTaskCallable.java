/*
 * Callable whose kind picks one of two blocking service lookups, each meant to run inside
 * Single.fromCallable. Kind 0 takes a DeviceAuthorizationController and a ServiceInfo and asks the
 * controller's accountApi to get or register a service for the controller's URL and that info's
 * service name. Any other kind takes a Service and a name, sends a get-service-info request and
 * returns a ServiceInfo filled by the listeners on the response elements.
 */
package app.service.auth;

import com.evsanor.pressreader.android.core.Service;

import app.api.ApiRequest;
import app.api.ServiceInfo;
import app.handlers.TextValueListener;
import app.parsers.FlagValueListener;

import java.util.concurrent.Callable;

public final class AuthTaskCallable implements Callable {
    /**
     * Chooses the branch in call; first and second must have the types that branch casts them to,
     * or the cast throws a ClassCastException inside the Single.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AuthTaskCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0: {
                DeviceAuthorizationController controller = (DeviceAuthorizationController) this.first;
                ServiceInfo response = (ServiceInfo) this.second;
                // The controller's fields are read on the thread that runs call, which is the io
                // scheduler when it is used from startAuthorization's chain.
                return controller.accountApi.getOrRegisterService(controller.serviceUrl, response.serviceName);
            }
            // startAuthorization reaches this branch with kind 1, a null first and its serviceUrl
            // as second, so the request is executed with no Service object and the URL as its
            // name.
            default: {
                Service service = (Service) this.first;
                String name = (String) this.second;
                ServiceInfo result = new ServiceInfo();
                ApiRequest request = new ApiRequest("get-service-info", false);
                request.root.getChild("servicename").setEndTextElementListener(new TextValueListener(result, 3));
                request.root.getChild("authorizedRequire").setEndTextElementListener(new FlagValueListener(result, 4));
                // result is returned only after execute, so anything the servicename and
                // authorizedRequire listeners write into it is already in place.
                request.execute(service, name);
                return result;
            }
        }
    }
}

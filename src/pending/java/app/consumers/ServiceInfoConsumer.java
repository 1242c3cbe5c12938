package app.consumers;

import app.service.auth.DeviceAuthorizationController;
import app.service.auth.ServiceAcceptor;
import io.reactivex.functions.Consumer;

/** The service found or registered for the controller's URL, taken like any authorized service. */
public final class ServiceInfoConsumer implements Consumer<Object> {
    public final ServiceAcceptor acceptor;

    public ServiceInfoConsumer(DeviceAuthorizationController owner, int kind) {
        acceptor = new ServiceAcceptor(owner, 1);
    }

    @Override
    public void accept(Object service) {
        acceptor.accept(service);
    }
}

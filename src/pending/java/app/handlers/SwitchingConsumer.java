package app.handlers;

import app.service.auth.DeviceAuthorizationController;
import app.service.auth.ServiceAcceptor;
import io.reactivex.functions.Consumer;

/** The service a sign-in produced: reported as authorized when it is a registered user. */
public final class SwitchingConsumer implements Consumer<Object> {
    public final ServiceAcceptor acceptor;

    public SwitchingConsumer(DeviceAuthorizationController owner, int kind) {
        acceptor = new ServiceAcceptor(owner, 0);
    }

    @Override
    public void accept(Object service) {
        acceptor.accept(service);
    }
}

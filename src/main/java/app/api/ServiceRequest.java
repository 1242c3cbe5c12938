package app.api;

import com.evsanor.pressreader.android.core.Service;

import api.SubscribeAction;
import io.reactivex.functions.Action;

/** Cancels the user's bundle product on the service ("cancel-user-bundle"), blocking; the same request as SubscribeAction. */
public final class ServiceRequest implements Action {
    public final int productId;
    public final Service service;

    public ServiceRequest(int productId, Service service) {
        this.productId = productId;
        this.service = service;
    }

    @Override
    public void run() throws Exception {
        new SubscribeAction(productId, service).run();
    }
}

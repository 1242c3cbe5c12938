package api;

import app.api.ApiRequest;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.functions.Action;

/** Ends the user's hold of one bundle ("cancel-user-bundle"), run from the My Subscriptions and the account's products confirm dialogs. */
public final class SubscribeAction implements Action {
    public final int productId;
    public final Service service;

    public SubscribeAction(int productId, Service service) {
        this.productId = productId;
        this.service = service;
    }

    @Override
    public void run() throws Exception {
        ApiRequest request = new ApiRequest("cancel-user-bundle", false);
        request.body = "<user-bundle-id>" + productId + "</user-bundle-id>";
        request.execute(service, null);
    }
}

package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.view.model.UserInfo;

import requests.PendingRequest;

/** Brings a newly registered service's account up to date from its server. */
public final class ServiceSync {
    private ServiceSync() {
    }

    /**
     * Reads the account's profile (GET v1/accounts/current) into service.userInfo; the password of
     * the user's sign-in, which the server doesn't send, stays in it.
     */
    public static PendingRequest<UserInfo> sync(Service service) {
        return new PendingRequest<>(new RequestBuilder(service, "v1/accounts/current").get()
                .map(reply -> service.userInfo = new UserInfo(null, service.userInfo != null ? service.userInfo.password : null,
                        reply.getAsJsonObject())));
    }
}

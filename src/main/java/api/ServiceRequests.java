package api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/** Requests about a service's account. */
public final class ServiceRequests {
    /** The service's current account, as the server describes it. */
    public static Single<JsonElement> fetch(Service service) {
        return new RequestBuilder(service, "v1/accounts/current").get();
    }
}

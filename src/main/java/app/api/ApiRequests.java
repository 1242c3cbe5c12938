package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/**
 * Server requests about article collections.
 */
public final class ApiRequests {
    private ApiRequests() {
    }

    /** The article collections of a title's current issue (v1/collections), a JSON array. */
    public static Single<JsonElement> collectionsRequest(Service service, String newspaperId) {
        RequestBuilder request = new RequestBuilder(service, "v1/collections");
        request.addParam("newspaperId", newspaperId);
        return request.get();
    }
}

package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.Single;

/**
 * Signs in with an outside provider's token (POST ExternalAuth/Authorize). The reply holds the
 * service's authKey and whether the user is new (isUserNew).
 */
public final class ExternalAuthApi {
    private ExternalAuthApi() {
    }

    public static Single<JsonElement> authorize(Service service, String provider, String token, String authType, boolean linkToCurrentAccount) {
        JsonObject body = new JsonObject();
        body.addProperty("provider", provider);
        body.addProperty("token", token);
        body.addProperty("authType", authType);
        body.addProperty("linkToCurrentAccount", linkToCurrentAccount);
        RequestBuilder request = new RequestBuilder(service, "ExternalAuth/Authorize");
        request.body = body.toString();
        return request.post();
    }
}

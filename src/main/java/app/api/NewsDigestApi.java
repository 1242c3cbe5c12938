package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonObject;

import io.reactivex.Completable;

/**
 * Stores the account's email consents (news digest, offers and promotions) on the server.
 */
public final class NewsDigestApi {
    /**
     * PUTs both flags to the current account, the same fields UserInfo reads from it. Only
     * completion or failure is reported.
     */
    public static Completable fetchDigest(Service service, boolean offersSubscribed, boolean newsDigestSubscribed) {
        JsonObject json = new JsonObject();
        json.addProperty("offersSubscribed", offersSubscribed);
        json.addProperty("newsDigestSubscribed", newsDigestSubscribed);
        RequestBuilder request = new RequestBuilder(service, "v1/accounts/current");
        request.setJsonBody(json);
        return request.put().ignoreElement();
    }
}

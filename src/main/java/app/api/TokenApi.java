package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.Single;

/** The service's ticket for the image server (GET auth/ticket, reply {"ticket": ...}). */
public final class TokenApi {
    private TokenApi() {
    }

    public static Single<String> requestToken(Service service) {
        return new RequestBuilder(service, "auth/ticket").get()
                .map(reply -> reply.getAsJsonObject().get("ticket").getAsString());
    }
}

package app.dispatch8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.functions.Function;
import session.AuthSession;

/**
 * Hands the kept web auth token to the session's new service (PUT to the given path), so a
 * re-registered user stays signed in on the web side; the session then forgets the token.
 */
public final class TokenRefreshFunction implements Function<Object, Object> {
    public final String token;
    public final AuthSession session;

    public TokenRefreshFunction(String token, AuthSession session, int kind) {
        this.token = token;
        this.session = session;
    }

    @Override
    public Object apply(Object path) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        RequestBuilder request = new RequestBuilder(session.getService(), (String) path);
        request.setJsonBody(body);
        JsonElement reply = request.put().blockingGet();
        session.token = null;
        return reply;
    }
}

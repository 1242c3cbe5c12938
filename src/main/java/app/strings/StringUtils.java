package app.strings;

import app.session.ServiceProvider;

import app.onboarding.OnboardingStatus;
import app.services.ResponseParser;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import logging.Logger2;

/**
 * The onboarding status of the user's account, kept by the server: v1/onboarding/status of the
 * JSON API, {"status": OnboardingStatus value}. Callers pass an instance as the first argument of
 * the calls; it holds nothing.
 */
public final class StringUtils {
    private static final String PATH = "v1/onboarding/status";

    /**
     * The status of the service's account, or of the account userId names. defaults marks the
     * arguments left to their default: 1 the service (default: the current one), 2 userId
     * (default: none). Fails when the request fails.
     */
    public static Single<OnboardingStatus> fetchStatus(StringUtils api, Service service, String userId, int defaults) {
        RequestBuilder request = new RequestBuilder((defaults & 1) != 0 ? ServiceProvider.getCurrentService() : service, PATH);
        request.addParam("userId", (defaults & 2) != 0 ? null : userId);
        return request.get().map(ResponseParser.STATUS_PARSER);
    }

    /**
     * Stores the status for the current service's account. Callers subscribe without an error
     * handler, so a failed request is logged and ends the Single with JsonNull.
     */
    public static Single<JsonElement> sendStatus(StringUtils api, OnboardingStatus status) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status.getValue());
        RequestBuilder request = new RequestBuilder(ServiceProvider.getCurrentService(), PATH);
        request.setJsonBody(body);
        return request.put().doOnError(Logger2::error).onErrorReturnItem(JsonNull.INSTANCE);
    }
}

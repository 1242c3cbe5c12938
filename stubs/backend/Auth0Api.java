/*
 * Part of a stand-in for the app's backend, which can't be had here: the Auth0 tenant the app signs
 * up with (its database connection: POST dbconnections/signup creates a user, POST oauth/token
 * signs one in with the password-realm grant and hands out tokens), and the backend's
 * ExternalAuth/Authorize, which takes a token of this tenant for the user's ticket key, with the
 * rest of the backend's external sign-in: the activation's token (v1/auth/token: GET answers it,
 * PUT hands a kept token over to a new activation), request keys
 * (ExternalAuth/GetRequestKey) and the provider's sign-in page (ExternalAuth/RequestAuthorization,
 * see authorizationPage). The users signed up here live in memory beside the data set's user; each
 * starts with no subscription.
 * Auth0's SDK speaks HTTPS only, so BackendServer serves this tenant over TLS too (auth0Domain).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;

final class Auth0Api {
    private final BackendServer backend;
    /** The users signed up with the tenant. */
    final List<JsonObject> signedUp = new ArrayList<>();
    /** The tokens handed out, to the user each signs in. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** How many request keys were handed out. */
    private int requestKeys;
    /** The web tokens handed over to an activation (PUT v1/auth/token), which it then holds. */
    private final Map<BackendServer.Activation, String> webTokens = new HashMap<>();

    Auth0Api(BackendServer backend) {
        this.backend = backend;
    }

    /** The answer of an Auth0 or ExternalAuth endpoint, or null when the call is for another endpoint. */
    JsonElement answer(Call call) throws Failure {
        switch (call.method + " " + call.path) {
            case "POST dbconnections/signup":
                return signUp(call);
            case "POST oauth/token":
                return token(call);
            case "POST ExternalAuth/Authorize":
                return authorize(call);
            case "GET v1/auth/token":
                return value("value", webTokens.getOrDefault(call.requireActivation(), "at-" + call.activation.number));
            case "PUT v1/auth/token":
                return handOver(call);
            case "GET ExternalAuth/GetRequestKey":
                call.requireActivation();
                requestKeys++;
                return value("Key", "rk-" + requestKeys);
            default:
                return null;
        }
    }

    /**
     * A new user of the database connection, named by e-mail address: an address without '@', a
     * password under 6 characters or an address that has an account already (BackendServer.user) answer 400.
     */
    private JsonElement signUp(Call call) throws Failure {
        String email = call.bodyValue("email");
        String password = call.bodyValue("password");
        if (email == null || !email.contains("@")) {
            throw new Failure(400, "Invalid email address: " + email);
        }
        if (password == null || password.length() < 6) {
            throw new Failure(400, "The password must have at least 6 characters");
        }
        if (backend.user(email) != null) {
            throw new Failure(400, "The user already exists");
        }
        String number = String.valueOf(6000000 + signedUp.size() + 1);
        JsonObject user = new JsonObject();
        for (String key : new String[] {"userName", "logonName", "email"}) {
            user.addProperty(key, email);
        }
        user.addProperty("password", password);
        user.addProperty("ticketKey", "tk-" + number);
        user.addProperty("accountNumber", number);
        user.addProperty("internalRefNumber", "ref-" + number);
        for (String key : new String[] {"firstName", "lastName", "nickname", "photoUrl"}) {
            user.addProperty(key, "");
        }
        user.addProperty("maxDevices", 3);
        user.addProperty("newsDigestSubscribed", false);
        user.addProperty("offersSubscribed", false);
        user.add("externalSystems", new JsonArray());
        user.add("history", new JsonArray());
        JsonObject subscription = new JsonObject();
        subscription.add("bundles", new JsonArray());
        user.add("subscription", subscription);
        user.addProperty("isNew", true);
        signedUp.add(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("_id", number);
        answer.addProperty("email", email);
        answer.addProperty("email_verified", false);
        return answer;
    }

    /** Tokens for a user's e-mail address (or user name) and password (BackendServer.user); a wrong pair answers 403. */
    private JsonElement token(Call call) throws Failure {
        JsonObject user = backend.user(call.bodyValue("username"));
        if (user == null || !user.get("password").getAsString().equals(call.bodyValue("password"))) {
            throw new Failure(403, "Wrong email or password");
        }
        String token = "a0-" + user.get("accountNumber").getAsString() + "-" + (tokens.size() + 1);
        tokens.put(token, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("id_token", token);
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", 86400);
        answer.addProperty("scope", call.bodyValue("scope"));
        return answer;
    }

    /**
     * The ticket key (authKey) of the user a token of this tenant signs in, and whether the user
     * is new (the first time only). Another provider's token, or an unknown one, answers 401.
     */
    private JsonElement authorize(Call call) throws Failure {
        JsonObject user = "auth0".equals(call.bodyValue("provider")) ? tokens.get(call.bodyValue("token")) : null;
        if (user == null) {
            throw new Failure(401, "Unknown token of " + call.bodyValue("provider"));
        }
        JsonObject answer = new JsonObject();
        answer.add("authKey", user.get("ticketKey"));
        answer.addProperty("isUserNew", user.remove("isNew") != null);
        return answer;
    }

    /**
     * The web token an earlier activation of the device held, handed over to the caller's new
     * activation, which GET v1/auth/token then answers; a body without a token answers 400.
     */
    private JsonElement handOver(Call call) throws Failure {
        String token = call.bodyValue("token");
        if (token == null || token.isEmpty()) {
            throw new Failure(400, "Missing token");
        }
        webTokens.put(call.requireActivation(), token);
        return value("value", token);
    }

    private static JsonObject value(String name, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(name, value);
        return answer;
    }

    /**
     * Where the provider's sign-in page (ExternalAuth/RequestAuthorization) sends the browser: no
     * outside provider can be reached from here, so the page answers as a provider that is not
     * available (error_code 500), to the app's returnUrl, or else to the sign-in dialog's finish
     * address (app:auth_finish), with the request's key.
     */
    static String authorizationPage(Call call) throws Failure {
        String returnUrl = call.params.get("returnUrl");
        return (returnUrl != null ? returnUrl : "app:auth_finish") + "?error_code=500&key=" + call.param("key");
    }

    /** The user whose ticket key that is (BackendServer.users), or null. */
    JsonObject userWithKey(String key) {
        for (JsonElement user : backend.users()) {
            if (user.getAsJsonObject().get("ticketKey").getAsString().equals(key)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}

/*
 * Part of a stand-in for the app's backend, which can't be had here: the account endpoints (the
 * signed-in user's profile, linked external accounts, products, password and deletion), JSON and
 * XML alike, each answer computed from the data set's user and the request. The caller's
 * activation must belong to the user (a device account answers 401), but for its profile, which
 * holds no names or email.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Element;

import backend.BackendServer.Activation;
import backend.BackendServer.Call;
import backend.BackendServer.Failure;

final class AccountApi {
    private static final String EXTERNAL_SYSTEMS = "profile/ExternalSystems";
    private final BackendServer backend;

    AccountApi(BackendServer backend) {
        this.backend = backend;
    }

    /** The answer of a JSON account endpoint, or null when the call is for another endpoint. */
    JsonElement answer(Call call) throws Failure {
        String endpoint = call.method + " " + call.path;
        if (call.path.startsWith(EXTERNAL_SYSTEMS + "/")) {
            return externalSystem(call, call.path.substring(EXTERNAL_SYSTEMS.length() + 1));
        }
        switch (endpoint) {
            case "GET " + EXTERNAL_SYSTEMS:
                return user(call).getAsJsonArray("externalSystems");
            case "PUT v1/accounts/current":
                return updateAccount(call);
            case "DELETE v1/accounts/current":
                return deleteAccount(call);
            case "PUT v1/accounts/current/password":
                return changePassword(call);
            case "POST v1/accounts/current/photo":
                return photo(call);
            default:
                return null;
        }
    }

    /** The answer of an XML account command, or null when the command is another one. */
    String answer(String command, Call call, Element request) throws Failure {
        switch (command) {
            case "get-user-profile":
                return userProfile(call.requireActivation().user);
            case "cancel-user-bundle":
                return cancelProduct(user(call), XmlApi.text(request, "user-bundle-id"));
            default:
                return null;
        }
    }

    /** The user the caller's activation belongs to; a device account answers 401. */
    private static JsonObject user(Call call) throws Failure {
        Activation activation = call.requireActivation();
        if (activation.user == null) {
            throw new Failure(401, "A device account has no profile");
        }
        return activation.user;
    }

    /**
     * GET: the linked account's title and the page that manages it; DELETE: unlinks it. A provider
     * with no linked account answers 404.
     */
    private static JsonElement externalSystem(Call call, String provider) throws Failure {
        JsonArray linked = user(call).getAsJsonArray("externalSystems");
        for (int i = 0; i < linked.size(); i++) {
            JsonObject system = linked.get(i).getAsJsonObject();
            if (!system.get("provider").getAsString().equals(provider)) {
                continue;
            }
            if (call.method.equals("DELETE")) {
                linked.remove(i);
                return new JsonObject();
            }
            JsonObject answer = new JsonObject();
            answer.add("title", system.get("displayName"));
            JsonObject params = new JsonObject();
            params.addProperty("url", "https://accounts.example/" + provider + "/manage");
            answer.add("params", params);
            return answer;
        }
        throw new Failure(404, "No linked account of " + provider);
    }

    /** Stores the body's names and email choices on the user; an empty first name answers 400. */
    private static JsonElement updateAccount(Call call) throws Failure {
        JsonObject user = user(call);
        JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
        if (body.has("firstName") && body.get("firstName").getAsString().trim().isEmpty()) {
            throw new Failure(400, "The first name is required");
        }
        for (String key : new String[] {"firstName", "lastName", "nickname", "newsDigestSubscribed", "offersSubscribed"}) {
            if (body.has(key)) {
                user.add(key, body.get(key));
            }
        }
        return user;
    }

    /** Deletes the user's account: every activation of the user ends and the user can't sign in again. */
    private JsonElement deleteAccount(Call call) throws Failure {
        JsonObject user = user(call);
        user.addProperty("deleted", true);
        backend.activations.values().removeIf(activation -> activation.user == user);
        return new JsonObject();
    }

    /** A wrong current password answers 403, a new password under 6 characters 400. */
    private static JsonElement changePassword(Call call) throws Failure {
        JsonObject user = user(call);
        if (!user.get("password").getAsString().equals(call.bodyValue("currentPassword"))) {
            throw new Failure(403, "The current password is wrong");
        }
        String newPassword = call.bodyValue("newPassword");
        if (newPassword == null || newPassword.length() < 6) {
            throw new Failure(400, "The new password must have at least 6 characters");
        }
        user.addProperty("password", newPassword);
        return new JsonObject();
    }

    /** Keeps the uploaded photo's address on the user: {photoUrl}. */
    private JsonElement photo(Call call) throws Failure {
        JsonObject user = user(call);
        if (call.bodyValue("image") == null) {
            throw new Failure(400, "Missing image");
        }
        user.addProperty("photoUrl", backend.url() + "photos/" + user.get("accountNumber").getAsString() + ".jpg");
        JsonObject answer = new JsonObject();
        answer.add("photoUrl", user.get("photoUrl"));
        return answer;
    }

    /** The user's names and email; a device account's profile (no user) is empty. */
    private static String userProfile(JsonObject user) {
        StringBuilder xml = new StringBuilder("<response><user-profile>");
        if (user == null) {
            return xml.append("</user-profile></response>").toString();
        }
        XmlApi.element(xml, "first-name", user.get("firstName").getAsString());
        XmlApi.element(xml, "last-name", user.get("lastName").getAsString());
        XmlApi.element(xml, "logon-name", user.get("logonName").getAsString());
        XmlApi.element(xml, "email", user.get("email").getAsString());
        return xml.append("</user-profile></response>").toString();
    }

    /** Ends the user's held bundle of that id (get-active-user-bundles' user-bundle id); an unknown id answers 404. */
    private static String cancelProduct(JsonObject user, String id) throws Failure {
        JsonArray products = user.getAsJsonObject("subscription").getAsJsonArray("bundles");
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                products.remove(i);
                return "<response></response>";
            }
        }
        throw new Failure(404, "No product " + id);
    }
}

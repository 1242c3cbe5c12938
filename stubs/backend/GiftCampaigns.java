/*
 * Part of a stand-in for the app's backend, which can't be had here: the gift campaigns of the data
 * set ("gifts"), whose copies the users claim (allocategift) and share (directlink), on the JSON API.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Activation;
import backend.BackendServer.Call;
import backend.BackendServer.Failure;

final class GiftCampaigns {
    private static final String CAMPAIGNS = "gifts/campaigns/";
    private static final String ALLOCATE = "/allocategift/";
    private static final String GIFTS = "v1/gifts/";
    private static final String DIRECT_LINK = "/directlink/";
    /** A campaign open for claiming. */
    private static final int OPEN = 40;

    private final BackendServer backend;
    /** The campaigns each activation holds a copy of, by activation number. */
    private final Map<String, Set<String>> claimed = new HashMap<>();

    GiftCampaigns(BackendServer backend) {
        this.backend = backend;
    }

    /** The answer to a gift call, or null when the call is not one. */
    JsonElement answer(Call call) throws Failure {
        if (call.method.equals("POST") && call.path.startsWith(CAMPAIGNS) && call.path.endsWith(ALLOCATE)) {
            return allocate(call.requireActivation(), call.path.substring(CAMPAIGNS.length(), call.path.length() - ALLOCATE.length()));
        }
        if (call.method.equals("GET") && call.path.startsWith(GIFTS) && call.path.endsWith(DIRECT_LINK)) {
            return directLink(call.path.substring(GIFTS.length(), call.path.length() - DIRECT_LINK.length()));
        }
        return null;
    }

    /**
     * A copy of the campaign's gifted issue for the activation: the campaign must be open and have
     * copies left, of which this takes one; a second claim of the same campaign takes none. The
     * answer names the issue.
     */
    private JsonObject allocate(Activation activation, String id) throws Failure {
        JsonObject campaign = campaign(id);
        Set<String> held = claimed.computeIfAbsent(activation.number, number -> new HashSet<>());
        if (!held.contains(id)) {
            int remaining = campaign.get("remaining").getAsInt();
            if (campaign.get("status").getAsInt() != OPEN) {
                throw new Failure(409, "This gift is no longer offered");
            }
            if (remaining <= 0) {
                throw new Failure(409, "No copies of this gift are left");
            }
            campaign.addProperty("remaining", remaining - 1);
            held.add(id);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cid", campaign.get("cid").getAsString());
        answer.addProperty("issueDate", campaign.get("issueDate").getAsString());
        answer.addProperty("remaining", campaign.get("remaining").getAsInt());
        return answer;
    }

    /** The campaign's address on this server, which the app shares. */
    private JsonObject directLink(String id) throws Failure {
        campaign(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", backend.url() + "gifts/" + id);
        return answer;
    }

    /** The campaign as the home feed's gift card shows it: the gifted issue, the copies left, open or not. */
    JsonObject card(String id) throws Failure {
        JsonObject campaign = campaign(id);
        JsonObject item = new JsonObject();
        item.addProperty("giftType", 1);
        item.addProperty("cid", campaign.get("cid").getAsString());
        item.addProperty("issueDate", campaign.get("issueDate").getAsString() + "T00:00:00");
        JsonObject user = new JsonObject();
        user.addProperty("canShare", true);
        JsonObject card = new JsonObject();
        card.addProperty("campaignId", id);
        card.addProperty("status", campaign.get("status").getAsInt());
        card.add("giftItem", item);
        card.add("user", user);
        return card;
    }

    private JsonObject campaign(String id) throws Failure {
        return BackendServer.find(backend.data.getAsJsonArray("gifts"), "id", id, "gift campaign");
    }
}

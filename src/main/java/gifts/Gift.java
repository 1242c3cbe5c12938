package gifts;

import android.graphics.Color;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A gift campaign as the home feed shows it, read from the server's gift JSON: the gifted item
 * (giftItem; type 1 is an issue), who gives it (owner), what the user may do with it (user), the
 * offer's texts, the theme's colours and images, the copies left (claims.remaining) and the
 * campaign status (type; 40 is open for claiming).
 */
public class Gift {
    public final String id;
    public final int type;
    public final int itemType;
    /** The gifted issue, for item type 1; null otherwise. */
    public final NewspaperInfo newspaper;
    public final int thumbnailWidth;
    public final int thumbnailHeight;
    public final String senderName;
    public final String senderAvatar;
    public final boolean claimed;
    /** The user already has access to the gifted item. */
    public final boolean opened;
    public final boolean canShare;
    public final String message;
    public final String description;
    public final String backgroundImageUrl;
    /** "#rrggbb", or null for the default background. */
    public final String backgroundColor;
    public final String buttonColor;
    public final int textColor;
    public final int copiesLeft;
    /**
     * The cover image: first the theme's cover file id; the feed holder turns it into a full URL
     * in place.
     */
    public String imageUrl;

    public Gift(JsonObject json) {
        JsonObject item = object(json, "giftItem");
        JsonObject owner = object(json, "owner");
        JsonObject user = object(json, "user");
        JsonObject offer = object(json, "offer");
        JsonObject theme = object(json, "theme");
        JsonObject colors = object(theme, "colors");
        JsonObject firstPage = object(item, "firstPage");
        String giftId = string(json, "id");
        id = giftId != null ? giftId : string(json, "campaignId");
        type = number(json, "status");
        itemType = number(item, "giftType");
        String cid = string(item, "cid");
        if (itemType == 1 && cid != null) {
            newspaper = new NewspaperInfo();
            newspaper.cid = cid;
            newspaper.issueDate = date(string(item, "issueDate"));
        } else {
            newspaper = null;
        }
        thumbnailWidth = number(firstPage, "width");
        thumbnailHeight = number(firstPage, "height");
        senderName = string(owner, "nickname");
        senderAvatar = string(owner, "photoUrl");
        claimed = flag(user, "claimed");
        opened = flag(user, "hasAccess");
        canShare = flag(user, "canShare");
        message = string(offer, "text");
        description = string(offer, "motto");
        backgroundImageUrl = string(object(theme, "cover"), "fileId");
        backgroundColor = string(colors, "background");
        buttonColor = string(colors, "buttons");
        String text = string(colors, "text");
        textColor = text == null ? Color.BLACK : Color.parseColor(text);
        copiesLeft = number(object(json, "claims"), "remaining");
        imageUrl = backgroundImageUrl;
    }

    private static JsonObject object(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean flag(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** An issue date as "2018-05-01T00:00:00"; null when absent or malformed. */
    private static java.util.Date date(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

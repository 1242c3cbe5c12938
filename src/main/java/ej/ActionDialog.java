package ej;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.core.UserState;

/**
 * The article actions dialog as the reader's controllers drive it: it knows the signed-in account,
 * keeps the actions data it was given, and reports actions that can't run to its action listener.
 */
public class ActionDialog extends app.dialogs.ActionDialog {

    /** Told when the picked action is not available for the article. */
    public interface ActionListener {
        void showUnavailable();
    }

    public final Context context;
    public final UserState.Account account;
    public final ActionListener actionListener;
    public JsonElement data;

    public ActionDialog(Activity activity, Listener listener, UserState.Account account, ActionListener actionListener) {
        super(activity, listener);
        this.context = activity;
        this.account = account;
        this.actionListener = actionListener;
    }

    /** Offers the given actions plus those listed in data (an array, or an object's "actions" array). */
    public void populate(JsonArray base, JsonElement data) {
        JsonArray result = new JsonArray();
        result.addAll(base);
        if (data != null && data.isJsonArray()) {
            result.addAll(data.getAsJsonArray());
        } else if (data != null && data.isJsonObject() && data.getAsJsonObject().has("actions")
                && data.getAsJsonObject().get("actions").isJsonArray()) {
            result.addAll(data.getAsJsonObject().getAsJsonArray("actions"));
        }
    }
}

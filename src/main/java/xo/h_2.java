package xo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.ErrorAction;
import app.core.ErrorEvent;
import app.links.Article;
import app.links.Person;
import items.ArticleCardItem;
import items.ListItem;

/**
 * Small UI helpers shared by several screens: the fade of added fragments, error and message
 * dialogs, and the list row of a search result article.
 */
public final class h_2 {

    /** Added fragments fade in and out, also when popped from the back stack. */
    public static void J(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Shows the error event as a dialog; each action the event has becomes a button running its callback. */
    public static void I0(ErrorEvent event, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(event.title).setMessage(event.message);
        ErrorAction positive = event.positiveAction;
        if (positive != null) {
            builder.setPositiveButton(positive.name, (dialog, which) -> positive.callback.run());
        }
        ErrorAction negative = event.negativeAction;
        if (negative != null) {
            builder.setNegativeButton(negative.name, (dialog, which) -> negative.callback.run());
        }
        builder.show();
    }

    /** Shows the message with an OK button that runs the callback. */
    public static void H0(Activity activity, String message, DialogInterface.OnClickListener callback) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, callback).show();
    }

    /**
     * The row of one search result article: its "Id" and "Title". The flag's meaning is not known
     * from the callers (the one caller passes false) and it is not read.
     */
    public ListItem A(JsonObject json, boolean flag) {
        Article article = new Article();
        article.articleId = json.get("Id").getAsString();
        JsonElement title = json.get("Title");
        if (title != null && !title.isJsonNull()) {
            article.title = new Person();
            article.title.text = title.getAsString();
        }
        return new ArticleCardItem(article);
    }
}

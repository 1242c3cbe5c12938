package app.dialogs;

import android.app.Activity;
import android.app.Dialog;

import app.links.Article;

/** Dialog of actions on one article; a pick dismisses it and hands the article to its listener. */
public class ActionDialog extends Dialog {
    public static final int DEFAULT_STATE = 0;

    /** Receives the article the user picked in the dialog. */
    public interface Listener {
        void onArticleSelected(Article article);
    }

    public final Activity activity;
    public final Listener listener;

    public ActionDialog(Activity activity, Listener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }
}

package app.dialogs;

import android.app.Activity;
import android.app.Dialog;

import app.links.Article;

/** Dialog of actions on one article; a pick dismisses it and hands the article to its listener. */
public class ActionDialog extends Dialog {
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_THEME = 0;

    /** Receives the article the user picked in the dialog. */
    public interface Listener {
        void onArticleSelected(Article article);

        /** onArticleSelected under the name the dialog's menu actions call. */
        default void openArticle(Article article) {
            onArticleSelected(article);
        }
    }

    public final Activity activity;
    public final Listener listener;
    /** The article the dialog acts on. */
    public Article item;

    public ActionDialog(Activity activity, Listener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }
}

package app.articles;

import android.app.Dialog;
import android.content.Context;

import app.links.Article;

/** A dialog offering articles to read; the one picked is opened through the dispatcher, tagged with where it was offered. */
public class ActionDialog extends Dialog {
    /** Opens an article picked in the dialog. */
    public interface Dispatcher {
        void open(Article article, String origin);
    }

    public final Dispatcher dispatcher;
    /** Where the dialog was shown, passed along with the opened article. */
    public final String origin;

    public ActionDialog(Context context, Dispatcher dispatcher, String origin) {
        super(context);
        this.dispatcher = dispatcher;
        this.origin = origin;
    }
}

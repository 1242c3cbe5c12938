package androidx.activity;

import app.flow.ArticleFlowTextViewFragment;
import app.webview.WebViewDialog;

/**
 * A deferred call on one target: kind 8 reloads the text flow's articles (and is again the retry
 * action of that reload); kind 12 opens the articles of the text view's host as a flow.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ArticleFlowTextViewFragment fragment = (ArticleFlowTextViewFragment) target;
            fragment.reloadArticles(new c_2(fragment, 8));
        } else {
            ((WebViewDialog.JsBridge) target).dialog.host.onOpenArticles();
        }
    }
}

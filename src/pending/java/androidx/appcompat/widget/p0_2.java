package androidx.appcompat.widget;

import app.flow.ArticleFlowTextViewFragment;
import app.webview.WebViewDialog;

/**
 * A deferred call on one target: kind 7 tells the text flow that loading its articles failed or
 * brought none (it shows its empty text); kind 12 ends the text view's modal state (its page
 * closed the modal it had set), so the dialog can be cancelled again.
 */
public final class p0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((ArticleFlowTextViewFragment) target).onArticlesLoaded(false);
        } else {
            ((WebViewDialog.JsBridge) target).dialog.setCancelable(true);
        }
    }
}

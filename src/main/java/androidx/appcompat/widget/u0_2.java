package androidx.appcompat.widget;

import app.webview.WebViewDialog;
import share.ArticleShare;

/**
 * A deferred call on one target: kind 10 shares the article of the text view's context menu (the
 * page's share command came without a prepared text), by its title.
 */
public final class u0_2 implements Runnable {
    public final Object target;

    public u0_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        WebViewDialog dialog = ((WebViewDialog.JsBridge) target).dialog;
        ArticleShare.share(dialog.activity, dialog.contextItem, null, dialog.contextItem.getTitle());
        ArticleShare.trackShare(dialog.contextItem, null);
    }
}

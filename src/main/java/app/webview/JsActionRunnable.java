package app.webview;

import app.di.AppComponent3;

/**
 * A command of the text view's page, run on the main thread: kind 0 opens the sign-in; kind 1
 * asks the host to read the article of the context menu aloud.
 */
public final class JsActionRunnable implements Runnable {
    public final WebViewDialog.JsBridge bridge;
    public final int kind;

    public JsActionRunnable(WebViewDialog.JsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebViewDialog dialog = bridge.dialog;
        if (kind == 0) {
            AppComponent3.getInstance().getArticleActions().openSignIn(dialog.activity);
        } else {
            dialog.host.onListen(dialog.contextItem);
        }
    }
}

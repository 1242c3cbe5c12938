package runnables;

import app.di.AppComponent3;
import app.webview.WebViewDialog;
import app.actions.ArticleActions;

/** The text view's "show account" command (kind 11, the only one): opens the settings with the account. */
public final class AccountRunnable implements Runnable {
    public final WebViewDialog.JsBridge bridge;

    public AccountRunnable(WebViewDialog.JsBridge bridge, int kind) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        AppComponent3.getInstance().getArticleActions().openSettings(ArticleActions.getRouter(bridge.dialog.activity));
    }
}

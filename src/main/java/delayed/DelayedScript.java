package delayed;

import app.webview.WebViewDialog;

/** Asks the text view again, once it may be ready, to show the invalid-subscription dialog for the article (kind 5, the only one). */
public final class DelayedScript implements Runnable {
    public final WebViewDialog dialog;
    public final String articleId;

    public DelayedScript(WebViewDialog dialog, String articleId, int kind) {
        this.dialog = dialog;
        this.articleId = articleId;
    }

    @Override
    public void run() {
        dialog.showInvalidSubscriptionDialog(articleId);
    }
}

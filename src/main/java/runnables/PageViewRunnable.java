package runnables;

import app.webview.WebViewDialog;

/** The text view's "page view" command (kind 11, the only one): closes the text view and tells its host. */
public final class PageViewRunnable implements Runnable {
    public final WebViewDialog.JsBridge bridge;

    public PageViewRunnable(WebViewDialog.JsBridge bridge, int kind) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        WebViewDialog dialog = bridge.dialog;
        dialog.dismiss();
        dialog.host.onClose();
    }
}

package js;

import app.webview.WebViewDialog;

/** Evaluates a script in the text view's page on the main thread, unless the dialog was dismissed (kind 8, the only one). */
public final class RunJs implements Runnable {
    public final WebViewDialog dialog;
    public final String js;

    public RunJs(WebViewDialog dialog, String js, int kind) {
        this.dialog = dialog;
        this.js = js;
    }

    @Override
    public void run() {
        if (!dialog.dismissed) {
            dialog.webView.evaluateJavascript(js, null);
        }
    }
}

package scripts;

import app.webview.WebViewDialog;

/** Runs a script in the text view after a delay (kind 7, the only one). */
public final class ScriptRunnable implements Runnable {
    public final WebViewDialog dialog;
    public final String js;

    public ScriptRunnable(WebViewDialog dialog, String js, int kind) {
        this.dialog = dialog;
        this.js = js;
    }

    @Override
    public void run() {
        dialog.runJavaScript(js);
    }
}

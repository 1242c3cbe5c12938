package app.webview;

import android.content.Intent;

import com.evsanor.pressreader.android.oem.Main;

/**
 * A command of the text view's page about its purchase screens: kind 0 ("modalSet") makes the
 * dialog modal while the page shows a modal of its own; kind 1 ("showCatalog") goes back to the
 * app's main screen, whose start tab is the catalogue.
 */
public final class BillingManager implements Runnable {
    public final WebViewDialog.JsBridge bridge;
    public final int kind;

    public BillingManager(WebViewDialog.JsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebViewDialog dialog = bridge.dialog;
        if (kind == 0) {
            dialog.setCancelable(false);
        } else {
            dialog.dismiss();
            dialog.activity.startActivity(new Intent(dialog.activity, Main.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}

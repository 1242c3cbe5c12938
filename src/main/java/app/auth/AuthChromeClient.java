/*
 * Dismisses the sign-in dialog when the page closes its window, then calls the dialog callback's
 * onCancel only if a callback is set, the sign-in isn't finished, and the page URL is known and
 * isn't the authorization-processing one.
 */
package app.auth;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AuthChromeClient extends WebChromeClient {
    public final ExternalAuthDialog dialog;

    @Override
    public final void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
        dialog.dismiss();
        ExternalAuthDialog current = dialog;
        if (current.callback != null && !current.finished && view.getUrl() != null
                && !view.getUrl().contains("externalauth/processauthorization")) {
            dialog.callback.onCancel();
        }
    }

    public AuthChromeClient(ExternalAuthDialog dialog) {
        this.dialog = dialog;
    }
}

package ra;

import android.text.TextUtils;

import app.auth.ExternalAuthDialog;

/**
 * Kind 1: the sign-in page asked the app to open one of its screens: the app opens the link, and
 * the page goes on at its return URL when it gave one (target: the page's
 * ExternalAuthDialog.NativeAppBridge; then the return URL and the link).
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final Object returnUrl;
    public final Object url;

    public f_2(Object target, Object returnUrl, Object url, int kind) {
        this.target = target;
        this.returnUrl = returnUrl;
        this.url = url;
    }

    @Override
    public void run() {
        ExternalAuthDialog.NativeAppBridge bridge = (ExternalAuthDialog.NativeAppBridge) target;
        bridge.handleDeepLink((String) url);
        if (!TextUtils.isEmpty((String) returnUrl)) {
            bridge.getDialog().webView.loadUrl((String) returnUrl);
        }
    }
}

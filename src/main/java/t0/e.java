package t0;

import app.auth.ExternalAuthDialog;

/**
 * Kind 13: the sign-in page closed its window, which ends the sign-in like "app:close-webview":
 * success without data, then the dialog closes (target: the ExternalAuthDialog). A dialog already
 * finished is left alone.
 */
public final class e implements Runnable {
    public final Object target;

    public e(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ExternalAuthDialog dialog = (ExternalAuthDialog) target;
        if (dialog.finished) {
            return;
        }
        dialog.finished = true;
        dialog.callback.onSuccess(new android.os.Bundle());
        dialog.dismiss();
    }
}

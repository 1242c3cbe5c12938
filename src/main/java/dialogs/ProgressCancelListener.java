package dialogs;

import android.content.DialogInterface;

import app.webview.WebViewDialog;

import reader.open.IssueOpenController;

/**
 * Cancel of a progress dialog. Kind 2: the issue opener stops waiting for the download and
 * reports the open as not completed. Kind 4: the text-view popup forgets its progress dialog.
 */
public final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public ProgressCancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 2) {
            IssueOpenController controller = (IssueOpenController) target;
            if (controller.subscription != null) {
                controller.subscription.dispose();
            }
            if (controller.pendingCallback != null) {
                controller.pendingCallback.onResult(false);
                controller.pendingCallback = null;
            }
        } else {
            ((WebViewDialog) target).progressDialog = null;
        }
    }
}

/*
 * Serves as a dialog cancel listener for three unrelated targets, chosen by kind: 0 tells a
 * cancelable auth callback, 1 runs an error event's negative action, and any other kind clears a
 * CollectionOpener's pending task.
 */
package app.auth2;

import android.content.DialogInterface;

import app.core.ErrorEvent;

import app.auth.AuthMethod;

import app.collections.CollectionOpener;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                // Kind 0 requires the target to be a CancelableAuthCallback; openAuthPage only
                // creates this kind after checking that.
                AuthMethod.AuthResultCallback authResultCallback = (AuthMethod.AuthResultCallback) target;
                ((AuthMethod.CancelableAuthCallback) authResultCallback).onCanceled();
                return;

            case 1:
                ErrorEvent errorEvent = (ErrorEvent) target;
                // A missing negative-action callback makes the cancel a no-op.
                Runnable runnable = errorEvent.negativeAction.callback;

                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;

            default:
                CollectionOpener collectionOpener = (CollectionOpener) target;
                collectionOpener.pendingTask = null;
        }
    }

    public CancelListener(Object param, int i) {
        kind = i;
        target = param;
    }
}

package app.listeners;

import android.content.DialogInterface;

import actions.RetryAction;

/** A dialog's Retry button: closes the dialog and repeats the failed step. */
public final class RetryActionListener implements DialogInterface.OnClickListener {
    public final RetryAction action;

    public RetryActionListener(RetryAction action, int kind) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.retry();
    }
}

package app.errors;

import android.content.DialogInterface;

import app.core.OrderHelper;

/** Button of an error dialog; kind 4: the order's error dialog, which reports the order failed. */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final Object target;

    public ErrorDialogListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((OrderHelper) target).notifyCallback(false);
    }
}

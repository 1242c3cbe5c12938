package app.actions;

import android.content.DialogInterface;

import app.core.OrderHelper;

/** OK button of a notice; kind 2: the notice shown before an ordered issue opens, which lets the order go on. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Object target;

    public DismissClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((OrderHelper) target).notifyCallback(true);
    }
}

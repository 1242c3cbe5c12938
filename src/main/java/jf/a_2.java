package jf;

import android.content.DialogInterface;

import app.auth.ExternalAuthDialog;

/** Kind 1: the sign-in dialog's progress was cancelled, which cancels the sign-in (target: the ExternalAuthDialog). */
public final class a_2 implements DialogInterface.OnCancelListener {
    public final Object target;

    public a_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ExternalAuthDialog dialog = (ExternalAuthDialog) target;
        dialog.callback.onCancel();
        dialog.dismiss();
    }
}

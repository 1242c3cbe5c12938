/*
 * Reacts to a cancelled dialog in one of two ways, chosen by type. Type 0 treats target as an
 * OrderHelper and payload as the shared Holder flag. If no other action has claimed the dialog, it
 * sets the flag, dismisses the dialog and calls notifyCallback(false), leaving orderInProgress as
 * it is. Any other type passes the BaseFragment target, the payload listener and the dialog to
 * BaseFragment.onDialogCancel.
 */
package app.core;

import android.content.DialogInterface;

import java.util.Objects;

import base.BaseFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int type;
    public final Object target;
    public final Object payload;

    public DialogCancelListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.type) {
            default:
                BaseFragment.onDialogCancel((BaseFragment) this.target, (DialogInterface.OnCancelListener) this.payload, dialog);
                return;
            case 0:
                OrderHelper presenter = (OrderHelper) this.target;
                Holder consumed = (Holder) this.payload;

                Objects.requireNonNull(presenter);
                if (!(Boolean) consumed.value) {
                    consumed.value = Boolean.TRUE;
                    dialog.dismiss();
                    presenter.notifyCallback(false);
                }
                return;
        }
    }
}

/*
 * Adapts a Kotlin no-argument callback to an Android dialog button listener. An int mode, fixed at
 * construction, chooses what a click does, and the index of the clicked button is ignored.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Function0 callback;
    // Mode 0 runs the negative-button callback; any other mode runs the close callback and dismisses the dialog.
    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {
        switch(mode) {
            case 0: {
                Function0 negativeCallback = this.callback;
                // checkNotNullParameter throws before anything runs if the stored callback is
                // null.
                Intrinsics.checkNotNullParameter(negativeCallback, "$negativeCallback");
                negativeCallback.invoke();
                break;
            }
            default: {
                Function0 closeCallback = this.callback;
                Intrinsics.checkNotNullParameter(closeCallback, "$doOnMessageClose");
                closeCallback.invoke();
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dialogInterface.dismiss();
            }
        }
    }
    public DialogClickListener(Function0 callback,int mode) {
        this.mode=mode;
        this.callback=callback;
    }
}

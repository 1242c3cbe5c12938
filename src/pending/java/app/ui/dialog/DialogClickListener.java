package app.ui.dialog;

import android.content.DialogInterface;

import wo.a_2;

import app.util2.i_2;

/**
 * One class serves both buttons. The mode passed at construction fixes the behaviour for this
 * listener's whole lifetime.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final a_2 callback;
    // Mode 0 runs the negative-button callback; any other mode runs the close callback and dismisses the dialog.
    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {
        switch(mode) {
            case 0: {
                a_2 negativeCallback = this.callback;
                i_2.f(negativeCallback, "$negativeCallback");
                negativeCallback.invoke();
                break;
            }
            default: {
                a_2 closeCallback = this.callback;
                i_2.f(closeCallback, "$doOnMessageClose");
                closeCallback.invoke();
                // Only the close path calls dismiss here. The mode 0 path runs its callback and
                // never dismisses.
                dialogInterface.dismiss();
            }
        }
    }
    /**
     * The callback comes first and the mode second. Swapping the arguments will not compile, but
     * the mode number alone picks the path.
     */
    public DialogClickListener(a_2 callback,int mode) {
        this.mode=mode;
        this.callback=callback;
    }
}

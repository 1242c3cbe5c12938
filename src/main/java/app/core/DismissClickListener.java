/*
 * Button listener that only dismisses its dialog. The three shared instances differ only in type,
 * and every type takes the same dismiss path.
 */
package app.core;

import android.content.DialogInterface;

import app.dialogs.DialogHelper;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int type;
    /**
     * Reuse these constants instead of creating new instances. DISMISS_AND_RESET has type 2, so it
     * goes through the default branch.
     */
    public static final DismissClickListener DISMISS_AND_RESET = new DismissClickListener(2);
    public static final DismissClickListener DISMISS_ONLY = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_ALT = new DismissClickListener(1);

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                DialogHelper.Companion options = DialogHelper.Companion;
                dialog.dismiss();
                break;
        }
    }
}

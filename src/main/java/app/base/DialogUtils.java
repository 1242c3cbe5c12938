package app.base;

import android.app.Dialog;

/** Small helpers for dialogs. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Dismisses the dialog if it is showing; a null dialog is ignored. */
    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

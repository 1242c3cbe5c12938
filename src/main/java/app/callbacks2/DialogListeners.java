package app.callbacks2;

import android.content.DialogInterface;

/** Shared dialog button listeners. */
public final class DialogListeners {
    /** Closes the dialog as cancelled. */
    public static final DialogInterface.OnClickListener CANCEL = (dialog, which) -> dialog.cancel();

    private DialogListeners() {
    }
}

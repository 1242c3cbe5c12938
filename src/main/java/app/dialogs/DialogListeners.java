package app.dialogs;

import android.content.DialogInterface;

/** Shared dialog button listeners. */
public final class DialogListeners {
    private DialogListeners() {
    }

    /** Cancels the dialog, as its back button would. */
    public static final DialogInterface.OnClickListener CANCEL = (dialog, which) -> dialog.cancel();
}

/*
 * Stateless shared listener that closes any dialog, whichever button was pressed.
 */
package callbacks;

import android.content.DialogInterface;

/** Dialog button that closes the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses without cancelling, so no cancel listener of the dialog runs.
        dialog.dismiss();
    }
}

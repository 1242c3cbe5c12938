package app.core;

import android.content.DialogInterface;

/** The Retry button of the generic sign-in error dialog: it closes the dialog, and the user signs in again. */
public final class RetryButtonListener implements DialogInterface.OnClickListener {
    public static final RetryButtonListener INSTANCE = new RetryButtonListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package app.callbacks2;

import android.content.DialogInterface;

/** The Retry button of a sign-in error dialog that holds no retry step: it closes the dialog, and the user signs in again. */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public static final RetryClickListener INSTANCE = new RetryClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package app.reader.navigation;

import android.content.DialogInterface;

/** The OK of a message dialog: the message was read, the dialog closes. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public static final ConfirmClickListener OK = new ConfirmClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

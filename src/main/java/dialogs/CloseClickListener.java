package dialogs;

import android.content.DialogInterface;

/** Closes the dialog its button belongs to. */
public final class CloseClickListener implements DialogInterface.OnClickListener {
    public static final CloseClickListener CLOSE = new CloseClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

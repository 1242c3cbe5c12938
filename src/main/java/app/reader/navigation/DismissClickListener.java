package app.reader.navigation;

import android.content.DialogInterface;

/** Dismisses the dialog without acting on it. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS = new DismissClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

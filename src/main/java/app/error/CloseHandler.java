package app.error;

import android.content.DialogInterface;

/** A dialog's Close button, picked by kind. 0: closes the error screen (target ErrorFragment) the dialog came from. */
public final class CloseHandler implements DialogInterface.OnClickListener {
    private final Object target;

    public CloseHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((ErrorFragment) target).finish();
    }
}

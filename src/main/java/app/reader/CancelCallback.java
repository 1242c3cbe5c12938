package app.reader;

import android.content.DialogInterface;

/** The reader's confirmation dialog was declined: it closes and the reader stays as it is. */
public final class CancelCallback implements DialogInterface.OnClickListener {
    public CancelCallback(ReaderFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

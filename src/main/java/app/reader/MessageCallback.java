package app.reader;

import android.content.DialogInterface;

import app.reader.events.ReaderEvent;

/** OK on a message the reader showed (ReaderEvent.ShowMessage): the dialog closes. */
public final class MessageCallback implements DialogInterface.OnClickListener {
    public MessageCallback(ReaderEvent.ShowMessage message) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package app.reader;

import android.content.DialogInterface;

import app.reader.events.ReaderEvent;
import bus.RxBus;

/** The reader's confirmation dialog was accepted: the confirmation goes back on the event bus as the user's yes. */
public final class ConfirmCallback implements DialogInterface.OnClickListener {
    public final ReaderEvent.ShowConfirmation confirmation;

    public ConfirmCallback(ReaderEvent.ShowConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RxBus.instance.post(confirmation);
    }
}

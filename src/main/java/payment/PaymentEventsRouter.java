package payment;

import android.content.DialogInterface;

import app.payment.PaymentEvent;

/** Closes the error dialog of a payment screen's ShowErrorDialog event. */
public final class PaymentEventsRouter implements DialogInterface.OnClickListener {
    public PaymentEventsRouter(PaymentEvent.ShowErrorDialog event) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

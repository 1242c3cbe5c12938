package payment;

import android.app.Activity;
import android.content.DialogInterface;

import app.payment.PaymentEvent;
import base.BaseFragment;

/** The purchase was confirmed: the payment screen closes and reports OK to the screen that opened it. */
public final class ConfirmOccupationListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;

    public ConfirmOccupationListener(BaseFragment fragment, PaymentEvent.ConfirmDialog event) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.finishWithTargetController(Activity.RESULT_OK);
    }
}

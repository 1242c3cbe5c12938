package payment;

import android.app.Activity;
import android.content.DialogInterface;

import base.BaseFragment;

/** The purchase was not confirmed: the payment screen closes and reports it cancelled. */
public final class CancelChooseOccupationListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;

    public CancelChooseOccupationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.finishWithTargetController(Activity.RESULT_CANCELED);
    }
}

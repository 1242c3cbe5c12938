package app.dialogs;

import android.content.DialogInterface;

import app.core.Holder;
import app.core.OrderHelper;

/**
 * The retry button of the order's server-error dialog; callers pass kind 1, the only kind there
 * is. The shared Holder lets one button of the dialog act, once: it dismisses and starts the
 * order again.
 */
public final class OrderDialogClickListener implements DialogInterface.OnClickListener {
    public final OrderHelper helper;
    public final Holder<Boolean> handled;

    public OrderDialogClickListener(OrderHelper helper, Holder<Boolean> handled, int kind) {
        this.helper = helper;
        this.handled = handled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!handled.value) {
            handled.value = Boolean.TRUE;
            dialog.dismiss();
            helper.startOrder();
        }
    }
}

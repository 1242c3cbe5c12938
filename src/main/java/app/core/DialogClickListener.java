/*
 * Dispatches a dialog button click by type, casting target and payload to the types each branch
 * needs; a mismatch throws ClassCastException. The default branch starts device authorization,
 * type 0 cancels an order, and type 1 opens the purchase flow for a GetIssuesResponse.
 */
package app.core;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

import app.service.auth.DeviceAuthorizationController;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;
    public final Object payload;

    public DialogClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            default:
                DeviceAuthorizationController controller = (DeviceAuthorizationController) this.target;
                Holder consumed = (Holder) this.payload;

                Objects.requireNonNull(controller);
                // The Holder flag is shared with the dialog's other listeners and only the first
                // to set it acts, so a second click cannot start authorization twice.
                if (!(Boolean) consumed.value) {
                    consumed.value = Boolean.TRUE;
                    dialog.dismiss();
                    controller.startAuthorization();
                }
                break;
            case 0:
                OrderHelper presenter = (OrderHelper) this.target;
                Holder consumed1 = (Holder) this.payload;

                Objects.requireNonNull(presenter);
                if (!(Boolean) consumed1.value) {
                    consumed1.value = Boolean.TRUE;
                    dialog.dismiss();
                    presenter.orderInProgress = false;
                    presenter.notifyCallback(false);
                }
                break;
            case 1:
                OrderHelper helper = (OrderHelper) this.target;
                GetIssuesResponse response = (GetIssuesResponse) this.payload;

                // Type 1 has no Holder guard and no finishing check: it always dismisses the
                // dialog and hands the response to openPurchaseFlow.
                Objects.requireNonNull(helper);
                dialog.dismiss();
                helper.openPurchaseFlow(response);
        }
    }
}

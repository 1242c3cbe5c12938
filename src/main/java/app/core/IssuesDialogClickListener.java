/*
 * Dialog button that accepts an issue response. If it is the first listener to claim the shared
 * Holder flag, it dismisses the dialog, reports notifyCallback(false) and passes the stored
 * response to the helper's orderCallbacks.onSuccess when callbacks are set.
 */
package app.core;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

import java.util.Objects;

public final class IssuesDialogClickListener implements DialogInterface.OnClickListener {

    public final GetIssuesResponse response;
    public final OrderHelper presenter;
    public final Holder consumed;

    public IssuesDialogClickListener(OrderHelper presenter, Holder consumed, GetIssuesResponse response) {
        this.presenter = presenter;
        this.consumed = consumed;
        this.response = response;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OrderHelper presenter = this.presenter;
        Holder consumed = this.consumed;
        GetIssuesResponse response = this.response;

        Objects.requireNonNull(presenter);
        if (!(Boolean) consumed.value) {
            consumed.value = Boolean.TRUE;
            dialog.dismiss();
            // notifyCallback runs before onSuccess. When orderCallbacks is null, the response is
            // dropped.
            presenter.notifyCallback(false);

            OrderHelper.OrderCallbacks callbacks = presenter.orderCallbacks;
            if (callbacks != null) {
                callbacks.onSuccess(response);
            }
        }
    }
}

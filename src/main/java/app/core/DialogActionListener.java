/*
 * Handles buttons on order dialogs. It shares a Holder flag with the dialog's other listeners, so
 * only the first action to set it takes effect. Type 0 loads the issue through the helper. Type 1
 * and any other type end the order by clearing orderInProgress and calling notifyCallback(false).
 */
package app.core;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int type;
    public final OrderHelper presenter;
    public final Holder consumed;

    public DialogActionListener(OrderHelper presenter, Holder consumed, int type) {
        this.type = type;
        this.presenter = presenter;
        this.consumed = consumed;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        switch (type) {
            default:
                OrderHelper presenter3 = this.presenter;
                Holder consumed3 = this.consumed;
                Objects.requireNonNull(presenter3);
                // The flag is set only while the activity is running. A click during finishing
                // leaves it unset and does nothing.
                if (!(Boolean) consumed3.value && !presenter3.activity.isFinishing()) {
                    consumed3.value = Boolean.TRUE;
                    dialog.dismiss();
                    presenter3.orderInProgress = false;
                    presenter3.notifyCallback(false);
                }
                break;
            case 0:
                OrderHelper presenter2 = this.presenter;
                Holder consumed2 = this.consumed;

                Objects.requireNonNull(presenter2);
                // Loading the issue does not check whether the activity is finishing.
                if (!(Boolean) consumed2.value) {
                    consumed2.value = Boolean.TRUE;
                    dialog.dismiss();
                    presenter2.loadIssue();
                }
                break;
            case 1:
                OrderHelper presenter = this.presenter;
                Holder consumed = this.consumed;

                Objects.requireNonNull(presenter);
                // Type 1 sets the flag even when the activity is finishing, so the click is used
                // up although the dialog is not dismissed.
                if (!(Boolean) consumed.value) {
                    consumed.value = Boolean.TRUE;
                    if (!presenter.activity.isFinishing()) {
                        dialog.dismiss();
                        presenter.orderInProgress = false;
                        presenter.notifyCallback(false);
                    }
                }
        }

    }
}

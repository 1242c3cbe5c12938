/*
 * Order dialog button that uses a Holder flag shared with the dialog's other listeners, so only
 * one action runs. Type 0 ends the order by setting orderInProgress to false and calling
 * notifyCallback(false). Any other type only dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;

import java.util.Objects;

public final class GuardedDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final OrderHelper presenter;
    public final Holder consumed;

    public GuardedDialogClickListener(OrderHelper presenter, Holder consumed, int type) {
        this.type = type;
        this.presenter = presenter;
        this.consumed = consumed;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            default:
                OrderHelper presenter = this.presenter;
                Holder consumed = this.consumed;

                Objects.requireNonNull(presenter);
                // The default type claims the flag only while the activity is not finishing, so a
                // click during finishing leaves a later action free to run.
                if (!(Boolean) consumed.value && !presenter.activity.isFinishing()) {
                    consumed.value = Boolean.TRUE;
                    dialog.dismiss();
                }
                break;
            case 0:
                OrderHelper presenter1 = this.presenter;
                Holder consumed1 = this.consumed;

                Objects.requireNonNull(presenter1);
                // Type 0 claims the flag first, then skips dismissing and notifying if the
                // activity is finishing.
                if (!(Boolean) consumed1.value) {
                    consumed1.value = Boolean.TRUE;
                    if (!presenter1.activity.isFinishing()) {
                        dialog.dismiss();
                        presenter1.orderInProgress = false;
                        presenter1.notifyCallback(false);
                    }
                }
        }
    }
}

/*
 * Handles a dialog being cancelled by running one of four actions, chosen by the kind code given
 * at construction, on the stored target cast to the type that action needs.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.NewspaperView$LoadListener;
import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView;

import io.reactivex.disposables.Disposable;
import app.core.OrderHelper;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Kind 0 expects a load listener, 1 a user-info view and 2 an order helper; every other
        // value expects a Disposable. A target of another type fails with ClassCastException only
        // when the dialog is cancelled.
        switch (kind) {
            case 0:
                NewspaperView$LoadListener listener = (NewspaperView$LoadListener) target;
                // When the outer activity is already finishing, the dialog is neither dismissed
                // nor finished again.
                if (!listener.this$0.isFinishing()) {
                    dialog.dismiss();
                    listener.this$0.finish();
                }
                break;
            case 1:
                ((BaseUserInfoView) target).dialog = null;
                break;
            case 2:
                ((OrderHelper) target).notifyCallback(true);
                break;
            default:
                ((Disposable) target).dispose();
                break;
        }
    }
}

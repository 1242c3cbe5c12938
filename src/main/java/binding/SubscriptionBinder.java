/*
 * Wraps a Completable request: the dialog opens only when something subscribes, and doFinally
 * closes it on completion, error or disposal.
 */
package binding;

import android.app.ProgressDialog;
import android.content.Context;

import com.evsanor.laopinion.android.R;

import io.reactivex.Completable;

/** Shows a "processing" progress dialog while a request runs; it closes when the request ends either way. */
public final class SubscriptionBinder<T> {
    public final Context context;

    public SubscriptionBinder(Context context) {
        this.context = context;
    }

    public Completable bind(Completable request) {
        // A one-slot array lets both lambdas share the dialog, since a lambda can't reassign a
        // captured local.
        ProgressDialog[] dialog = new ProgressDialog[1];
        return request
                .doOnSubscribe(disposable -> {
                    // With no context no dialog is made, so the finally step finds null and does
                    // nothing.
                    if (context != null) {
                        dialog[0] = ProgressDialog.show(context, "", context.getText(R.string.dlg_processing));
                    }
                })
                .doFinally(() -> {
                    if (dialog[0] != null && dialog[0].isShowing()) {
                        dialog[0].dismiss();
                    }
                });
    }
}

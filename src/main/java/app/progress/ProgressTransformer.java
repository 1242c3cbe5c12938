/*
 * Wraps a Single so a non-cancelable progress dialog is up while it runs. apply builds one dialog
 * per wrapped Single; showing is scheduled on the main thread when it is subscribed, and
 * dismissing when it ends by success, error or disposal, so subscription itself may happen on
 * another thread.
 */
package app.progress;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Shows a progress dialog with the given message while the single runs; 0 shows no message. */
public final class ProgressTransformer<T> implements SingleTransformer<T, T> {
    public final Context context;
    public final int messageRes;

    public ProgressTransformer(Context context) {
        this(context, 0);
    }

    public ProgressTransformer(Context context, int messageRes) {
        this.context = context;
        this.messageRes = messageRes;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        ProgressDialog dialog = new ProgressDialog(context);
        // 0 is never a valid resource id, so it marks "no message" and the dialog shows only its
        // spinner.
        if (messageRes != 0) {
            dialog.setMessage(context.getString(messageRes));
        }
        dialog.setCancelable(false);
        return upstream
                .doOnSubscribe(d -> AndroidSchedulers.mainThread().scheduleDirect(dialog::show))
                .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(dialog::dismiss));
    }
}

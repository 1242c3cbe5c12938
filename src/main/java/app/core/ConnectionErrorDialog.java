/*
 * Builds and shows a cancellable connection error alert with Retry and Cancel buttons, and skips
 * it entirely while offline reading is on. Retry checks the network again: if still offline it
 * shows a fresh alert, and if online it runs the dismiss callback when one is set.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;
import app.dispatch6.DialogClickHandler;

public final class ConnectionErrorDialog extends CallbackHolder {

    public ConnectionErrorDialog(Context context) {
        super(context);
    }


    public final void retry() {
        if (!NetworkUtils.isNetworkConnected()) {
            this.showError();
        } else if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }

    }

    public final void showError() {
        if (AppComponent3.getInstance().getSettings().isOfflineReading()) {
            return;
        }
        // The cancel listener and both buttons share this one flag. The first handler to fire sets
        // it, so a later click or cancel on the same alert does nothing.
        Holder<Boolean> flag = new Holder<Boolean>(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A title, when set, replaces the default connection error text.
        String message = this.title;
        if (message == null) {
            message = context.getString(R.string.error_connection);
        }

        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setOnCancelListener(new CancelDialogListener(flag, this));
        builder.setPositiveButton(this.context.getString(R.string.btn_retry), new DialogClickListener2(flag, this, 0));
        builder.setNegativeButton(this.context.getString(R.string.btn_cancel), new DialogClickHandler(flag, this, 1));
        builder.show();
        // Runs only after builder.show() has put the alert on screen.
        if (this.marker != null) {
            this.marker.checkDialog();
        }

    }

    /** What a successful retry does (once online); it becomes the dismiss callback when none is set. */
    public DismissCallback onRetry;

    /** Shows the connection error; its retry runs onRetry once the network is back. */
    public final void show() {
        if (dismissCallback == null) {
            dismissCallback = onRetry;
        }
        showError();
    }
}

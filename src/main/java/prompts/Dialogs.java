package prompts;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;

/** Questions asked of the user in a dialog. */
public final class Dialogs {
    private Dialogs() {
    }

    /** Shows an error message with an OK button; onOk may be null. */
    public static void showErrorDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, onOk)
                .show();
    }

    /** Asks whether the purchase should go on. */
    public static void showConfirmationDialog(Context context, DialogInterface.OnClickListener onConfirm,
            DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.payment_confirm_message)
                .setPositiveButton(R.string.btn_confirm, onConfirm)
                .setNegativeButton(R.string.btn_cancel, onCancel)
                .show();
    }
}

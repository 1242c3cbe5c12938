/*
 * show() builds the dialog and shows it in one call. The callbacks are read only when the user
 * answers, so they can be set or replaced after show(), and a null callback is simply skipped.
 */
package app.core;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import logging.Logger2;

/**
 * An "Are you sure?" question: onConfirm runs on OK, onCancel on Cancel or when the dialog is
 * cancelled otherwise.
 */
public final class ConfirmationDialog {
    private final Activity activity;
    public Consumer<Object> onConfirm;
    public Consumer<Object> onCancel;

    public ConfirmationDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.confirmation_message)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> run(onConfirm))
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> run(onCancel))
                .setOnCancelListener(dialog -> run(onCancel))
                .show();
    }

    private void run(Consumer<Object> action) {
        if (action == null) {
            return;
        }
        // A callback that throws is logged and the exception stops here, so it never leaves the
        // dialog's click or cancel handler.
        try {
            action.accept(Unit.INSTANCE);
        } catch (Exception e) {
            Logger2.logTag.error(e);
        }
    }
}

package app.dialog;

import android.content.DialogInterface;

import app.fragments.AccountFragment;

/** Cancel listener of the splash dialogs; kind 2 is the GDPR consent dialog over AccountFragment. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Kind 2: consent was not given, so the app can't go on and closes.
        ((AccountFragment) target).requireActivity().finish();
    }
}

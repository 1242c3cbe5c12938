/*
 * Routes the outcome of the external sign-in dialog back to the account details fragment: success
 * calls refreshAccountDetails, an error message becomes a long toast, and dismiss and cancel do
 * nothing.
 */
package app.dispatch;

import android.os.Bundle;
import android.widget.Toast;

import app.auth.ExternalAuthDialog;

/** The account details' web sign-in dialog: a success redraws the account, an error is shown. */
public final class AuthDialogListener implements ExternalAuthDialog.AuthCallback {
    public final AccountDetailsFragment fragment;

    public AuthDialogListener(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        // With the fragment detached (no context), or a null or empty message, the error is
        // dropped without a toast.
        if (fragment.getContext() != null && error != null && !error.isEmpty()) {
            Toast.makeText(fragment.getContext(), error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSuccess(Bundle bundle) {
        fragment.refreshAccountDetails();
    }

    @Override
    public void onCancel() {
    }
}

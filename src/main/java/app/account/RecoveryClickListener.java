/*
 * Handles two buttons of the password recovery panel, chosen by the action id. Id 0 checks the
 * entered user name: when it is non-blank it clears any error and shows a confirmation dialog
 * whose confirm and cancel handlers go back to the fragment, otherwise it shows an empty-user-name
 * error and focuses the field. Any other id closes the authorization fragment with result code 2.
 */
package app.account;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.laopinion.android.R;

import app.binding.AuthorizationBinding;
import app.core.ConfirmationDialog;
import app.dispatch.ConsumerDispatcher;
import app.reading.CallbackDispatcher;
import app.ui.TextInputs;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class RecoveryClickListener implements View.OnClickListener {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ AuthorizationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        if (i != 0) {
            AuthorizationFragment this$0 = this.fragment;
            AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The false flag goes with the result code when the panel is closed.
            this$0.closeWithResult(2, false);
            return;
        }
        final AuthorizationFragment this$02 = this.fragment;
        AuthorizationFragment.Companion companion2 = AuthorizationFragment.Companion;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        // The text is read once and captured, so the confirm handler uses this value even if the
        // field is edited while the dialog is open.
        final String userName = TextInputs.getText(((AuthorizationBinding) this$02.getBinding()).authorizationRecovery.recoveryUserName);
        if (!StringsKt.isBlank(userName)) {
            TextInputLayout userNameLayout = ((AuthorizationBinding) this$02.getBinding()).authorizationRecovery.recoveryUserName;
            Intrinsics.checkNotNullExpressionValue(userNameLayout, "binding.authorizationRecovery.recoveryUserName");
            userNameLayout.setErrorEnabled(true);
            // Any earlier error message is cleared while error display stays enabled.
            userNameLayout.setError(null);
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(this$02.getActivity());
            // The confirm handler receives the fragment and the user name; the cancel handler
            // receives only the fragment.
            confirmationDialog.onConfirm = new ConsumerDispatcher(this$02, userName, 4);
            confirmationDialog.onCancel = new CallbackDispatcher(this$02, 5);
            confirmationDialog.show();
            return;
        }
        TextInputLayout recoveryUserName = ((AuthorizationBinding) this$02.getBinding()).authorizationRecovery.recoveryUserName;
        Intrinsics.checkNotNullExpressionValue(recoveryUserName, "binding.authorizationRecovery.recoveryUserName");
        // A whitespace-only name takes this branch too, because isBlank treats it as empty.
        String string = view.getContext().getString(R.string.error_empty_username);
        recoveryUserName.setErrorEnabled(true);
        recoveryUserName.setError(string);
        ((AuthorizationBinding) this$02.getBinding()).authorizationRecovery.recoveryUserName.requestFocus();
    }

    public RecoveryClickListener(AuthorizationFragment authorizationFragment, int i) {
        this.actionId = i;
        this.fragment = authorizationFragment;
    }
}

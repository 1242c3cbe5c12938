package app.registration;

import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView;

/**
 * Checks a field of an account form when it loses focus. Kind 1: the change-password form's email
 * field, which must not be empty when the account has no email.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 1: {
                ChangePasswordView view = (ChangePasswordView) target;
                // Gaining focus checks nothing; the error stays until the field is left again.
                if (hasFocus || view.emailInput == null || view.emailInput.getEditText() == null) {
                    return;
                }
                boolean empty = view.emailRequired && view.emailInput.getEditText().getText().toString().isEmpty();
                view.emailInput.setError(empty ? view.getErrorText(R.string.error_empty_email) : null);
                return;
            }
            default:
                throw new IllegalStateException("FocusListener kind " + kind);
        }
    }
}

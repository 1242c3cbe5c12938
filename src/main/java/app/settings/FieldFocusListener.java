/*
 * Validates the change-password form's confirmation field when it loses focus, with target cast to
 * the form view for kind 0. Each blur compares the two fields' current text and sets or clears the
 * error on the confirmation input.
 */
package app.settings;

import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView;

/**
 * Checks a field of the change-password form when it loses focus. Kind 0: the confirmation must
 * match the new password, otherwise the mismatch error is shown.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FieldFocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ChangePasswordView view = (ChangePasswordView) target;
                // Gaining focus is ignored, and so is a form whose inputs or their EditTexts are
                // missing, so none of them is dereferenced while null.
                if (hasFocus || view.confirmPasswordInput == null || view.confirmPasswordInput.getEditText() == null
                        || view.newPasswordInput == null || view.newPasswordInput.getEditText() == null) {
                    return;
                }
                String password = view.newPasswordInput.getEditText().getText().toString();
                String confirmation = view.confirmPasswordInput.getEditText().getText().toString();
                // The comparison is exact and case-sensitive, so "abc" against "abc " shows the
                // error; a match passes null, clearing an error left by an earlier blur.
                view.confirmPasswordInput.setError(password.equals(confirmation) ? null : view.getErrorText(R.string.error_passwords_not_match));
                return;
            }
            default:
                // Any other kind throws.
                throw new IllegalStateException("FieldFocusListener kind " + kind);
        }
    }
}

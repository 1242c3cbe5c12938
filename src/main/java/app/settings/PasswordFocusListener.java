package app.settings;

import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.settings.view.ChangePasswordView;

/**
 * Checks the change-password form's new password when the field loses focus: under 6 characters
 * shows the too-short error, otherwise the error is cleared.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final ChangePasswordView view;

    public PasswordFocusListener(ChangePasswordView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus || view.newPasswordInput == null || view.newPasswordInput.getEditText() == null) {
            return;
        }
        String password = view.newPasswordInput.getEditText().getText().toString();
        view.newPasswordInput.setError(password.length() < 6 ? view.getErrorText(R.string.error_password_short) : null);
    }
}

package com.evsanor.pressreader.android.accounts.settings.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView;
import com.google.android.material.textfield.TextInputLayout;

import app.presenters.ChangePasswordPresenter;

/**
 * The change-password form: current password, new password twice and, when the account has none,
 * an email. The confirm button checks the fields and hands them to listener.changePassword, which
 * the presenter carries out; the host's listener hears when it is saved or the form is closed.
 */
public class ChangePasswordView extends BaseUserInfoView {
    public ChangePasswordPresenter presenter;
    public Toolbar toolbar;
    public View form;
    public Button confirmButton;
    /** The account has no email yet, so one must be entered. */
    public boolean emailRequired;

    public TextInputLayout emailInput;
    public TextInputLayout currentPasswordInput;
    public TextInputLayout newPasswordInput;
    public TextInputLayout confirmPasswordInput;

    /** The host's listener wrapped with the form's own action (hides the base class's field). */
    public Actions listener;

    /** What the host hears: saved or closed. */
    public interface Listener extends BaseUserInfoView.Listener {
    }

    public ChangePasswordView(Context context) {
        super(context);
    }

    @Override
    public void setListener(BaseUserInfoView.Listener listener) {
        super.setListener(listener);
        this.listener = new Actions(listener);
    }

    /** The fields under the names the fragment sets them by. */
    public TextInputLayout getNewEmail() {
        return emailInput;
    }

    public void setNewEmail(TextInputLayout view) {
        emailInput = view;
    }

    public TextInputLayout getCurrentPassword() {
        return currentPasswordInput;
    }

    public void setCurrentPassword(TextInputLayout view) {
        currentPasswordInput = view;
    }

    public TextInputLayout getNewPassword() {
        return newPasswordInput;
    }

    public void setNewPassword(TextInputLayout view) {
        newPasswordInput = view;
    }

    public TextInputLayout getConfirmPassword() {
        return confirmPasswordInput;
    }

    public void setConfirmPassword(TextInputLayout view) {
        confirmPasswordInput = view;
    }

    /** The text of an error resource, as the fields show it. */
    public CharSequence getErrorText(int resId) {
        return getContext().getText(resId);
    }

    /** Same as a click on the confirm button. */
    @Override
    public void submit() {
        if (confirmButton != null) {
            confirmButton.performClick();
        }
    }

    /** The host's listener plus the password change the form asks for. */
    public final class Actions implements Listener {
        private final BaseUserInfoView.Listener host;

        Actions(BaseUserInfoView.Listener host) {
            this.host = host;
        }

        @Override
        public void onSaved() {
            if (host != null) {
                host.onSaved();
            }
        }

        @Override
        public void close() {
            if (host != null) {
                host.close();
            }
        }

        /** Sends the change (current and new password, email) through the presenter. */
        public void changePassword(String currentPassword, String newPassword, String email) {
            if (presenter != null) {
                presenter.changePassword(currentPassword, newPassword, email);
            }
        }
    }
}

package app.account;

import app.prompts.InputDialog;

/** Hands the text typed in an account input dialog to the account view's controller. */
public final class AccountDialogListener implements InputDialog.Listener {
    public final AccountView.Controller controller;

    public AccountDialogListener(AccountView.Controller controller) {
        this.controller = controller;
    }

    @Override
    public void onInput(String value) {
        controller.onValueEntered(value);
    }
}

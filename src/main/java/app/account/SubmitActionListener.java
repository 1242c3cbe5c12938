/*
 * Submits a password reset from the keyboard: pressing Done in the email field sends a
 * ResetPassword action carrying the field's text to the authorization view model.
 */
package app.account;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.TextInputs;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitActionListener implements TextView.OnEditorActionListener {
    public final TextInputLayout inputLayout;
    public final AuthorizationFragment fragment;

    public SubmitActionListener(TextInputLayout textInputLayout, AuthorizationFragment authorizationFragment) {
        this.inputLayout = textInputLayout;
        this.fragment = authorizationFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        TextInputLayout $this_apply = this.inputLayout;
        AuthorizationFragment this$0 = this.fragment;
        AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Action code 6 is EditorInfo.IME_ACTION_DONE; the check is length above zero, so a text
        // of only spaces is still sent.
        if (i == 6 && TextInputs.getText($this_apply).length() > 0) {
            String email = TextInputs.getText($this_apply);
            this$0.getViewModel().handleAction(new AuthorizationAction.ResetPassword(email));
        }
        // False leaves the event unconsumed, so the view's default Done handling also runs.
        return false;
    }
}

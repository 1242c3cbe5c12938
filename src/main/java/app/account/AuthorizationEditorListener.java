/*
 * Runs login validation when the user presses the keyboard's Done action in the authorization
 * form, but only once both the user name and the password fields hold non-blank text.
 */
package app.account;

import android.view.KeyEvent;
import android.widget.TextView;

import app.binding.AuthorizationFormBinding;
import app.ui.TextInputs;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class AuthorizationEditorListener implements TextView.OnEditorActionListener {
    public final /* synthetic */ AuthorizationFragment fragment;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Becomes true only when both fields are non-blank; a field holding only spaces counts as
        // empty.
        boolean z = false;
        AuthorizationFragment this$0 = this.fragment;
        AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AuthorizationFormBinding form = this$0.authorizationForm;
        // The form binding must be set before any editor action arrives, otherwise this throws
        // instead of returning.
        if (form == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationForm");
            throw null;
        }
        if (!StringsKt.isBlank(TextInputs.getText(form.userNameLayout))) {
            AuthorizationFormBinding form2 = this$0.authorizationForm;
            if (form2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authorizationForm");
                throw null;
            }
            if (!StringsKt.isBlank(TextInputs.getText(form2.passwordLayout))) {
                z = true;
            }
        }
        // Action code 6 is EditorInfo.IME_ACTION_DONE, so Next, Go and other actions never trigger
        // validation.
        if (i == 6 && z) {
            this$0.validateFields();
        }
        // Returning false leaves the event unconsumed, so the view's default Done handling still
        // runs after validation.
        return false;
    }

    public AuthorizationEditorListener(AuthorizationFragment authorizationFragment) {
        this.fragment = authorizationFragment;
    }
}

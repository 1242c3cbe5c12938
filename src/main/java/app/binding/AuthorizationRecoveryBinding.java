/*
 * Holds the password recovery form's views, looked up by id once inside its LinearLayout: the user
 * name input layout and the submit text. The sign-in screen's binding creates it through bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout/authorization_recovery: the password recovery form of the sign-in screen. */
public final class AuthorizationRecoveryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout recoveryUserName;
    public final TextView recoverySubmit;

    private AuthorizationRecoveryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        recoveryUserName = rootView.findViewById(R.id.recovery_user_name);
        recoverySubmit = rootView.findViewById(R.id.recovery_submit);
    }

    public static AuthorizationRecoveryBinding bind(View view) {
        // Any view that is not a LinearLayout makes this cast throw ClassCastException.
        return new AuthorizationRecoveryBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds the sign-in form's views, found by id once inside the form's LinearLayout: the user name
 * and password input layouts and the sign-in, forgot-password and sign-up texts. It is made only
 * through bind, which the sign-in screen's binding calls with the form's view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.laopinion.android.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout/authorization_form: the user name and password form of the sign-in screen. */
public final class AuthorizationFormBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout userNameLayout;
    public final TextInputLayout passwordLayout;
    public final TextView signInButton;
    public final TextView forgotPassword;
    public final TextView signUpButton;

    private AuthorizationFormBinding(LinearLayout rootView) {
        this.rootView = rootView;
        userNameLayout = rootView.findViewById(R.id.user_name_layout);
        passwordLayout = rootView.findViewById(R.id.password_layout);
        signInButton = rootView.findViewById(R.id.sign_in_button);
        forgotPassword = rootView.findViewById(R.id.forgot_password);
        signUpButton = rootView.findViewById(R.id.sign_up_button);
    }

    public static AuthorizationFormBinding bind(View view) {
        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new AuthorizationFormBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

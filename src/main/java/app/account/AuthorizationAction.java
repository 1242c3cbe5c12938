package app.account;

import app.auth.AuthMethod;
import app.mvi.UiAction;

/** What the sign-in screen asks its view model to do. */
public interface AuthorizationAction extends UiAction {

    /** Sign in with a user name (or email) and password. */
    final class SignIn implements AuthorizationAction {
        public final String userName;
        public final String password;

        public SignIn(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }
    }

    /** Send password reset instructions to the account of this user name or email. */
    final class ResetPassword implements AuthorizationAction {
        public final String userName;

        public ResetPassword(String userName) {
            this.userName = userName;
        }
    }

    /** An external sign-in provider was chosen. */
    final class ProviderSelected implements AuthorizationAction {
        public final AuthMethod provider;

        public ProviderSelected(AuthMethod provider) {
            this.provider = provider;
        }
    }
}

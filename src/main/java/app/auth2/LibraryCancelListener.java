/*
 * Cancel listener for the base auth dialog; only for the "library" provider while it is logged in
 * does it clear the session and ask the callback to retry, and every other cancel is ignored.
 */
package app.auth2;

import android.content.DialogInterface;

import app.di.AppComponent3;
import app.auth.AuthMethod;

import java.util.Objects;

public final class LibraryCancelListener implements DialogInterface.OnCancelListener {
    public final ExternalAuthProvider owner;
    public final AuthMethod.AuthResultCallback callback;

    @Override
    public final void onCancel(DialogInterface dialog) {
        final ExternalAuthProvider authProvider = owner;
        final AuthMethod.AuthResultCallback callback = this.callback;

        if (Objects.equals(authProvider.providerId, "library") && authProvider.loggedIn) {
            AppComponent3.getInstance().getSession().clear();

            // The cast holds because openAuthPage only installs this listener for a
            // DismissableAuthCallback.
            final AuthMethod.DismissableAuthCallback authResultCallback = (AuthMethod.DismissableAuthCallback) callback;

            authResultCallback.onRetry();
        }
    }

    public LibraryCancelListener(ExternalAuthProvider authProvider, AuthMethod.AuthResultCallback authResultCallback) {
        owner = authProvider;
        this.callback = authResultCallback;
    }
}

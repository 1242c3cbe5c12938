/*
 * Routes the outcome of an ExternalAuthDialog to an AuthResultCallback, carrying the request key
 * so onResult can report which authorization finished. Dismiss and cancel can instead clear the
 * session and call onRetry when the provider is logged in and the callback is a
 * DismissableAuthCallback; cancel only does that for the "library" provider.
 */
package app.auth2;

import android.os.Bundle;

import app.di.AppComponent3;
import app.auth.AuthMethod;
import app.auth.ExternalAuthDialog;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class AuthDialogListener implements ExternalAuthDialog.AuthCallback {
    public final AuthMethod.AuthResultCallback callback;
    public final String key;
    public final ExternalAuthProvider provider;

    @Override
    public final void onDismiss() {
        AuthMethod.AuthResultCallback callback = this.callback;
        // A dismiss with a logged-in provider and a dismissable callback restarts the flow;
        // otherwise only a CancelableAuthCallback hears about it, and any other callback gets
        // nothing.
        if (callback instanceof AuthMethod.DismissableAuthCallback && provider.loggedIn) {
            AppComponent3.getInstance().getSession().clear();
            ((AuthMethod.DismissableAuthCallback) callback).onRetry();
        } else if (callback instanceof AuthMethod.CancelableAuthCallback) {
            ((AuthMethod.CancelableAuthCallback) callback).onCanceled();
        }
    }

    @Override
    public final void onSuccess(Bundle bundle) {
        // A directive value of "1" sets the pending-directive flag before the result is delivered;
        // a missing value defaults to "" and leaves the flag alone.
        if (Objects.equals(bundle.getString("directive", ""), "1")) {
            AppComponent3.getInstance().getSettings().setPendingDirective(true);
        }
        // The new-user flag is read under both key spellings, and the value is compared ignoring
        // case, so "true" or "TRUE" under either key counts; missing keys default to "False".
        callback.onResult(key, (StringsKt.equals(bundle.getString("isUserNew", "False"), "True", true) || StringsKt.equals(bundle.getString("IsUserNew", "False"), "True", true)));
    }

    @Override
    public final void onCancel() {
        if (Objects.equals(provider.providerId, "library") && (callback instanceof AuthMethod.DismissableAuthCallback) && provider.loggedIn) {
            AppComponent3.getInstance().getSession().clear();
            ((AuthMethod.DismissableAuthCallback) callback).onRetry();
            return;
        }
        // Any other cancel is reported as a failure with an empty message.
        callback.onFailure("");
    }

    @Override
    public final void onError(String message) {
        callback.onFailure(message);
    }

    public AuthDialogListener(AuthMethod.AuthResultCallback authResultCallback2, String key2, ExternalAuthProvider provider2) {
        this.callback = authResultCallback2;
        this.key = key2;
        this.provider = provider2;
    }
}

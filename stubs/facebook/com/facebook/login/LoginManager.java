// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (not served). It signs nobody in:
// every login attempt ends at once with an error to the registered callback.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        failLogin();
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        failLogin();
    }

    private void failLogin() {
        FacebookCallback<LoginResult> pending = callback;
        callback = null;
        if (pending != null) {
            pending.onError(new FacebookException("Facebook sign-in is not available in this build"));
        }
    }
}

/*
 * Signs in through the Facebook SDK and then exchanges the SDK's access token with the server
 * through ExternalAuthProvider.authenticate. createLoginTask asks for publish permission and
 * authenticates with sharing and linking on. createLoginTaskWithArgs first tries to refresh an
 * existing token and falls back to startLogin, which asks for email read permission and
 * authenticates as signup. Each login creates a fresh CallbackManager, and the hosting activity
 * must forward its results through onActivityResult, or the SDK callbacks never fire. Both login
 * methods return null instead of a Disposable, so there is nothing to cancel.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;
import app.auth.AuthMethod;
import app.books.RequestBuilder.AuthType;

import java.util.ArrayList;
import java.util.List;

public final class FacebookAuthProvider implements AuthMethod {
    public boolean enabled = true;
    public CallbackManager callbackManager;

    @Override
    public final String getId() {
        return "facebook";
    }

    @Override
    public final String getTitle() {
        return AppComponent3.getInstance().context.getString(R.string.auth_facebook);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.enabled = selected;
    }

    @Override
    public final io.reactivex.disposables.Disposable createLoginTask(Activity activity, final Service service, final AuthResultCallback callback) {
        FacebookSdk.setIsDebugEnabled(AppComponent3.getInstance().getSettings().isDebugEnabled());
        // A new manager per attempt means results only reach the callback registered just below.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the SDK token string is sent on; the other fields of the login result are
                // not used.
                ExternalAuthProvider.authenticate(service, "facebook", loginResult.getAccessToken().getToken(), AuthType.sharing, true, callback);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("Facebook SDK");
                logger.w(error);
                // A stale session is dropped and the login is started again
                if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    // After logOut clears the current token, the retry reruns the whole setup with
                    // the same arguments.
                    createLoginTask(activity, service, callback);
                } else {
                    callback.onFailure(error.getMessage());
                }
            }
        });

        // Publish permissions go through logInWithPublishPermissions; startLogin uses the read
        // variant for email.
        final List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("publish_actions");
        LoginManager.getInstance().logInWithPublishPermissions(activity, permissionNeeds);

        // The flow is driven by SDK callbacks, so callers get null and must handle a null
        // Disposable.
        return null;
    }

    @Override
    public final int getLayoutRes() {
        return R.drawable.ic_facebook;
    }

    @Override
    public final int getLabelRes() {
        return R.color.fb_color_blue;
    }

    @Override
    public final int getIconRes() {
        return R.color.fb_color_blue;
    }

    @Override
    public final int getColorRes() {
        return R.color.white;
    }

    @Override
    public final String getDescription() {
        return AppComponent3.getInstance().context.getString(R.string.onboarding_authorization_facebook);
    }

    @Override
    public final String getButtonText(final Context context) {
        return context.getString(R.string.onboarding_authorization_facebook_content_description);
    }

    @Override
    public final int getOrder() {
        return R.drawable.ic_facebook_icon;
    }

    @Override
    public final int getRequestCode() {
        return R.color.facebook_color;
    }

    @Override
    public final void reset() {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing before a login has started, or after startLogin's callbacks have cleared
        // the manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final io.reactivex.disposables.Disposable createLoginTaskWithArgs(final Activity activity, final Service service, final boolean linkToCurrentAccount, final String command, final AuthResultCallback callback) {
        FacebookSdk.setIsDebugEnabled(AppComponent3.getInstance().getSettings().isDebugEnabled());
        callbackManager = CallbackManager.Factory.create();
        // Reuse the existing session when its token can still be refreshed
        if (AccessToken.getCurrentAccessToken() != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                @Override
                public void OnTokenRefreshed(AccessToken accessToken) {
                    // A successful refresh authenticates as signup with the caller's link flag;
                    // command is not used on this path.
                    ExternalAuthProvider.authenticate(service, "facebook", accessToken.getToken(), AuthType.signup, linkToCurrentAccount, callback);
                }

                @Override
                public void OnTokenRefreshFailed(FacebookException exception) {
                    // A failed refresh logs out so startLogin begins without the stale token.
                    LoginManager.getInstance().logOut();
                    startLogin(activity, service, linkToCurrentAccount, command, callback);
                }
            });
        } else {
            startLogin(activity, service, linkToCurrentAccount, command, callback);
        }
        return null;
    }

    /**
     * Must run after createLoginTaskWithArgs has created callbackManager, since registration uses
     * that field.
     */
    public final void startLogin(final Activity activity, final Service service, final boolean linkToCurrentAccount, final String command, final AuthResultCallback callback) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Clearing the manager on every outcome makes later onActivityResult calls no-ops
                // until the next login.
                callbackManager = null;
                ExternalAuthProvider.authenticate(service, "facebook", loginResult.getAccessToken().getToken(), AuthType.signup, linkToCurrentAccount, callback);
            }

            @Override
            public void onCancel() {
                callbackManager = null;
            }

            @Override
            public void onError(FacebookException error) {
                callbackManager = null;
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("Facebook SDK");
                logger.w(error);
                // An authorization error with a token still present logs out and restarts from
                // createLoginTaskWithArgs, which then finds no token and goes straight to
                // startLogin.
                if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                    createLoginTaskWithArgs(activity, service, linkToCurrentAccount, command, callback);
                } else {
                    callback.onFailure(error.getMessage());
                }
            }
        });

        final List<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("email");
        LoginManager.getInstance().logInWithReadPermissions(activity, permissionNeeds);
    }
}

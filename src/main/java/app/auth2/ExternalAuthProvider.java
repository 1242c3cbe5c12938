/*
 * Base for sign-in providers that authorize through a server page. requestAuthentication fetches
 * the auth token and a server request key, zips them, then AuthUrlConsumer on the main thread
 * builds the RequestAuthorization URL with buildAuthUrl and shows it with openAuthPage, whose
 * dialog reports back through AuthDialogListener. Subclasses can override buildAuthUrl and
 * openAuthPage, as the "ft" provider does with a browser tab. The static authenticate serves
 * providers that already hold a third-party token and only need the server to exchange it.
 * loggedIn is read by the dialog listeners to decide whether a cancel clears the session and
 * retries.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.p0_2;

import com.evsanor.pressreader.android.core.Service;

import app.api.ExternalAuthApi;
import app.auth.AuthMethod;
import app.auth.ExternalAuthDialog;
import app.books.RequestBuilder.AuthType;
import vb.CallbackDispatcher;
import app.dispatch.ThrowableConsumer;
import app.errors.ErrorDispatcher;
import handlers.SubscriptionCombiner;
import app.services.ResponseParser;
import config.AppUrls;

public abstract class ExternalAuthProvider implements AuthMethod {
    public final String providerId;
    public final String title;
    public final String onboardingTitle;
    public boolean enabled;
    public boolean loggedIn;

    /**
     * Providers start enabled, and loggedIn starts false.
     */
    public ExternalAuthProvider(final String providerId, final String title, final String onboardingTitle) {
        this.providerId = providerId;
        this.title = title;
        this.onboardingTitle = onboardingTitle;
        this.enabled = true;
    }

    @Override
    public final String getId() {
        return providerId;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Selection and enablement share one flag, so deselecting a provider makes isEnabled return
     * false.
     */
    @Override
    public final void setSelected(boolean selected) {
        this.enabled = selected;
    }

    public Uri buildAuthUrl(Context context, Service service, String userId, String key, AuthType authType, boolean linkToCurrentAccount, String command) {
        // The base address comes from AppUrls for this service and userId, which is the token from
        // requestAuthentication; provider id, request key, the auth type's string form and the
        // link flag are always appended, so providerId "library", key "k1" and link true give
        // provider=library, key=k1 and linkToCurrentAccount=true among the parameters.
        Uri.Builder builder = Uri.parse(AppUrls.instance.buildUrl(service, userId, "ExternalAuth/RequestAuthorization")).buildUpon();
        builder.appendQueryParameter("provider", providerId);
        builder.appendQueryParameter("key", key);
        builder.appendQueryParameter("authtype", authType.toString());
        builder.appendQueryParameter("linkToCurrentAccount", String.valueOf(linkToCurrentAccount));
        // A null or empty command adds no command parameter; createLoginTask always passes null
        // here.
        if (!TextUtils.isEmpty(command)) {
            builder.appendQueryParameter("command", command);
        }
        Uri build = builder.build();
        return build;
    }

    /**
     * Used by providers that obtain a third-party token themselves: the token and the auth type's
     * enum name are sent to ExternalAuthApi.authorize.
     */
    public static final io.reactivex.disposables.Disposable authenticate(Service service, String providerId, String token, AuthType authType, boolean linkToCurrentAccount, final AuthResultCallback authResultCallback) {
        // Success and error both go to the same callback, delivered on the scheduler from
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        return ExternalAuthApi.authorize(service, providerId, token, authType.name(), linkToCurrentAccount).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(authResultCallback, 4), new ErrorDispatcher(authResultCallback, 2));
    }

    public void openAuthPage(final Activity activity, final String url, final String key, final AuthMethod.AuthResultCallback callback) {
        // The dialog's result events go to AuthDialogListener, which carries the request key back
        // to the callback.
        final ExternalAuthDialog provider = new ExternalAuthDialog(activity, url, (ExternalAuthDialog.AuthCallback) new AuthDialogListener(callback, key, this));

        if (callback instanceof AuthMethod.DismissableAuthCallback) {
            provider.setOnCancelListener(new LibraryCancelListener(this, callback));
        }

        // Set after the LibraryCancelListener, so for a callback that is both kinds this is the
        // listener installed last.
        if (callback instanceof AuthMethod.CancelableAuthCallback) {
            int kind = 0;
            Object target = callback;
            DialogInterface.OnCancelListener cancelListener = new CancelListener(target, kind);

            provider.setOnCancelListener(cancelListener);
        }

        // The dialog hands the "CompleteProfile" command to this handler, built around this
        // provider; both are set before show.
        p0_2 completeProfile = new p0_2(this, 4);
        provider.commandName = "CompleteProfile";
        provider.commandHandler = completeProfile;
        // Outside touches do not cancel the dialog, so only other cancel paths reach the listeners
        // above.
        provider.setCanceledOnTouchOutside(false);
        provider.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public final void reset() {}

    @Override
    public final String getDescription() {
        return this.onboardingTitle;
    }


    /**
     * The returned observer lets the caller dispose the request. Errors in fetching go to
     * callback.
     */
    public final io.reactivex.disposables.Disposable requestAuthentication(Activity activity, Service service, boolean linkToCurrentAccount, AuthType authType, String command, AuthResultCallback callback) {
        // Kind 0 of AuthCallable blocks on AuthService.getToken, which is why the chain below
        // subscribes on Schedulers.io().
        AuthCallable requestAuthUrl = new AuthCallable(service, 0);
        io.reactivex.internal.operators.single.SingleFromCallable requestKey = new io.reactivex.internal.operators.single.SingleFromCallable<>(requestAuthUrl);

        // Token and request key are fetched together, then the auth page is opened on the main thread
        io.reactivex.Single tokenAndKey = io.reactivex.Single.zip(requestKey, new io.reactivex.internal.operators.single.SingleMap<>(new com.evsanor.pressreader.android.core.net.RequestBuilder(service, "ExternalAuth/GetRequestKey").asSingle(), ResponseParser.REQUEST_KEY), SubscriptionCombiner.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // Errors from either request go to ErrorDispatcher with the same callback that the
        // consumer passes to the auth page.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new AuthUrlConsumer(activity, this, service, authType, linkToCurrentAccount, command, callback), new ErrorDispatcher(callback, 2));

        tokenAndKey.subscribe(observer);

        // Disposing before both values arrive means AuthUrlConsumer never runs and no page opens.
        return observer;
    }

    @Override
    public final io.reactivex.disposables.Disposable createLoginTask(final Activity activity, final Service service, final AuthResultCallback callback) {
        // The plain login task always uses sharing auth, no command, and links to the current
        // account.
        AuthType auth_type = AuthType.sharing;
        String command = null;
        final boolean linkToCurrentAccount = true;
        Service requestService = service;

        return this.requestAuthentication(activity, requestService, linkToCurrentAccount, auth_type, command, callback);
    }


    @Override
    public io.reactivex.disposables.Disposable createLoginTaskWithArgs(final Activity activity, final Service service, final boolean linkToCurrentAccount, final String command, final AuthResultCallback callback) {
        // The argument form always uses signup and passes the caller's link flag and command
        // through.
        AuthType auth_type = AuthType.signup;
        Service requestService = service;

        return this.requestAuthentication(activity, requestService, linkToCurrentAccount, auth_type, command, callback);
    }
}

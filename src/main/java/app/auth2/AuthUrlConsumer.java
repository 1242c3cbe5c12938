/*
 * Receives the token and request key produced by ExternalAuthProvider.requestAuthentication and
 * turns them into an opened auth page. The constructor captures the activity, provider, auth type,
 * link flag, command and callback. accept unpacks a Pair, builds the provider's auth URL and
 * passes it with the key to openAuthPage, so subclasses that override either method change what is
 * opened.
 */
package app.auth2;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;

import app.auth.AuthMethod;
import app.books.RequestBuilder;

import kotlin.Pair;

public final class AuthUrlConsumer implements io.reactivex.functions.Consumer {
    public final Activity activity;
    public final ExternalAuthProvider owner;
    public final Service service;
    public final RequestBuilder.AuthType authType;
    public final boolean linkToCurrentAccount;
    public final String command;
    public final AuthMethod.AuthResultCallback callback;

    public AuthUrlConsumer(Activity activity, ExternalAuthProvider authProvider, Service service, RequestBuilder.AuthType authType, boolean linkToCurrentAccount, String command, final AuthMethod.AuthResultCallback authResultCallback1) {
        this.activity = activity;
        owner = authProvider;
        this.service = service;
        this.authType = authType;
        this.linkToCurrentAccount = linkToCurrentAccount;
        this.command = command;
        this.callback = authResultCallback1;
    }

    @Override
    public final void accept(final Object object) {
        final Activity activity = this.activity;
        final ExternalAuthProvider authProvider = owner;
        final Service service = this.service;
        final RequestBuilder.AuthType authType = this.authType;
        final boolean linkToCurrentAccount = this.linkToCurrentAccount;
        final String command = this.command;
        final AuthMethod.AuthResultCallback authResultCallback = callback;
        // The emitted value must be a Pair of two Strings, token first and key second; any other
        // type fails these casts with ClassCastException.
        final Pair pair = (Pair) object;
        final String token = (String) pair.getFirst();
        final String key = (String) pair.getSecond();

        // Results that arrive once the activity is finishing are dropped, and the callback is
        // never told.
        if (!activity.isFinishing()) {
            final String url = authProvider.buildAuthUrl(activity, service, token, key, authType, linkToCurrentAccount, command).toString();
            authProvider.openAuthPage(activity, url, key, authResultCallback);
        }
    }
}

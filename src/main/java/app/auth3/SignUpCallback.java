/*
 * Auth0 callback for sign-up. A failure shows the error's description on the owning fragment. A
 * success shows a progress dialog and then logs into the app's fallback service with the returned
 * id token. The login Single delivers on the main thread, and its subscription joins the
 * fragment's disposables, so it is cancelled along with them.
 */
package app.auth3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.auth0.android.Auth0Exception;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.result.Credentials;

import app.api.LoginRequests;
import app.catalog.CallbackHandler;
import app.di.AppComponent3;
import analytics.ActionDispatcher;
import analytics.SuccessConsumer;
import app.util2.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;

import com.auth0.android.callback.Callback;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

public final class SignUpCallback implements Callback<Object, Auth0Exception> {

    public final SignUpFragment owner;


    public SignUpCallback(SignUpFragment owner) {

        this.owner = owner;

    }

    @Override

    public final void onFailure(Auth0Exception error) {

        Intrinsics.checkNotNullParameter((AuthenticationException) error, "error");

        this.owner.showError(((AuthenticationException) error).getDescription());

    }

    @Override

    public final void onSuccess(Object result) {

        Credentials credentials = (Credentials) result;

        Intrinsics.checkNotNullParameter(credentials, "result");

        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getActivity());

        ProgressBar progressBar = new ProgressBar(this.owner.getActivity());

        float density = FeatureFlags.density;

        // The padding is 16 scaled by FeatureFlags.density and truncated, so a density of 2.75
        // gives 44 on every side.
        int i = (int) (16 * density);

        progressBar.setPadding(i, i, i, i);

        Dialog create = builder.setView(progressBar).create();

        create.show();

        String token = credentials.getIdToken();

        CompositeDisposable disposables = this.owner.disposables;

        // The login call passes "auth0" and "signup" along with the id token. observeOn moves only
        // the delivery of the result to the main thread, which is where the dialog and the
        // fragment are used.
        Single stream = LoginRequests.login(AppComponent3.getInstance().getServiceManager().getFallbackService(), "auth0", token, "signup", false).observeOn(AndroidSchedulers.mainThread());

        SuccessConsumer successConsumer = new SuccessConsumer(this.owner, 6);

        Single handled = stream.doOnError(successConsumer);

        // The success handler and the error handler both receive the dialog. doOnError runs the
        // SuccessConsumer before the error reaches the subscriber's error handler.
        disposables.add(handled.subscribe(new CallbackHandler(create, this.owner, 3), new ActionDispatcher(create, 12)));

    }

}

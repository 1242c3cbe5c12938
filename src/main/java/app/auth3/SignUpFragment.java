package app.auth3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.callback.Callback;
import com.evsanor.pressreader.android.accounts.registration.view.CreateAccountView;
import com.evsanor.pressreader.android.core.Service;

import java.util.Collections;

import app.api.SubscriptionApi;
import app.callbacks2.DispatchingConsumer;
import app.di.AppComponent3;
import base.BaseFragment;
import config.AppConfig;
import host.ActivityHost;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

/**
 * The registration screen (NavigationController.openRegistration): the sign-up form, whose
 * account is created in the configured Auth0 database connection; SignUpCallback then signs the
 * device in with it and closes this screen. A refused sign-up shows the server's reason on the form.
 */
public final class SignUpFragment extends BaseFragment implements ActivityHost {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CreateAccountView view = new CreateAccountView(requireContext());
        view.submitListener = this::signUp;
        // The form shows the country the device's subscription reports.
        Service service = AppComponent3.getInstance().getServiceManager().getFallbackService();
        disposables.add(Single.fromCallable(() -> SubscriptionApi.getSubscriptionStatus(service))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchingConsumer(view, 2), Logger2::error));
        return view;
    }

    /** Creates the account (its country in the user's metadata) and signs in with it. */
    @SuppressWarnings("unchecked")
    public void signUp(String email, String password, String country) {
        AppConfig.Auth0 auth0 = AppComponent3.getInstance().getConfig().auth0;
        new AuthenticationAPIClient(new Auth0(auth0.clientId, auth0.domain))
                .signUp(email, password, null, auth0.connection, country == null ? null : Collections.singletonMap("country", country))
                .start((Callback) new SignUpCallback(this));
    }

    /** Shows why the account could not be created; the form stays open for another try. */
    public void showError(String reason) {
        ((CreateAccountView) requireView()).showError(reason);
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return (AppCompatActivity) requireActivity();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}

package app.account;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.Service;

import analytics2.AnalyticsEvents;
import app.api.ApiRequest;
import app.core.Resource;
import app.di.AppComponent3;
import app.service.auth.ServiceAuthManager;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import config.AppConfig;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;

/**
 * The sign-in screen's state: signs in with a user name and password (register-by-key), sends
 * password recovery, and keeps which external providers are linked. signInState carries the
 * sign-in request, authState the recovery and provider states.
 */
public class AuthorizationViewModel extends ViewModel {
    public final AppConfig appConfiguration = AppComponent3.getInstance().getConfig();
    public final LinkedProviders accountManager = new LinkedProviders();
    /** Registration started from here gets a copy of this screen's arguments. */
    public boolean copyArguments;
    public final MutableLiveData<Resource<Service>> signInState = new MutableLiveData<>();
    /** A sign-in refused at the account's device limit, with its devices. */
    public final MutableLiveData<DeviceLimitException> deviceLimit = new MutableLiveData<>();
    public final MutableLiveData<SocialProviderState> authState = new MutableLiveData<>(SocialProviderState.Initial.instance);
    private final CompositeDisposable disposables = new CompositeDisposable();
    public final SignInAnalytics analytics = new SignInAnalytics();
    /** The request a sign-in started from this screen waits for; its result is the signed-in service. */
    public Provider<Service> pendingRequest;

    /** Remembers how the user signs in (e.g. "email") and reports the login to every tracker with it. */
    public static final class SignInAnalytics {
        private String signInMethod;

        public void setSignInMethod(String signInMethod) {
            this.signInMethod = signInMethod;
        }

        public void trackLogin(Service service) {
            for (AnalyticsEvents tracker : AppComponent3.getInstance().analyticsTracker.trackers) {
                tracker.trackLogin(signInMethod, service);
            }
        }
    }

    public void handleAction(AuthorizationAction action) {
        if (action instanceof AuthorizationAction.SignIn) {
            AuthorizationAction.SignIn signIn = (AuthorizationAction.SignIn) action;
            signIn(signIn.userName, signIn.password);
        } else if (action instanceof AuthorizationAction.ResetPassword) {
            resetPassword(((AuthorizationAction.ResetPassword) action).userName);
        } else if (action instanceof AuthorizationAction.ProviderSelected) {
            authState.setValue(new SocialProviderState.ProviderSelected(((AuthorizationAction.ProviderSelected) action).provider));
        }
    }

    public void linkProvider(String providerId, Service service) {
        accountManager.linkProvider(providerId, service.getName());
    }

    private void signIn(String userName, String password) {
        signInState.setValue(new Resource.Loading<>());
        ServiceAuthManager authManager = AppComponent3.getInstance().getServiceAuthManager();
        String serviceName = appConfiguration.serviceName;
        disposables.add(Single.fromCallable(() -> authManager.signIn(serviceName, userName, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(service -> {
                            // The signed-in service becomes the current one: the change goes out on the bus.
                            AppComponent3.getInstance().getServiceManager().selectService(service.getName(), false);
                            signInState.setValue(new Resource.Success<>(service, false));
                        },
                        error -> {
                            signInState.setValue(new Resource.Failure<>(error.getMessage(), true, null, false));
                            if (error instanceof DeviceLimitException) {
                                deviceLimit.setValue((DeviceLimitException) error);
                            }
                        }));
    }

    /** Asks the server (XML command reset-password) to send recovery instructions. */
    private void resetPassword(String userName) {
        disposables.add(Completable.fromAction(() -> {
                    ApiRequest request = new ApiRequest("reset-password", false);
                    request.authenticated = false;
                    request.body = "<service-name>" + TextUtils.htmlEncode(appConfiguration.serviceName)
                            + "</service-name><user-name>" + TextUtils.htmlEncode(userName.trim()) + "</user-name>";
                    request.execute(null, null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> authState.setValue(new SocialProviderState.RecoverySuccess(userName)),
                        error -> authState.setValue(new SocialProviderState.RecoveryError(error))));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}

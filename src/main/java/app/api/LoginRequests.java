package app.api;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;
import app.service.auth.ServiceAuthManager;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs in with an outside provider's token: the server takes it for the account's ticket key
 * (ExternalAuth/Authorize), the device registers with that key, and the signed-in service becomes
 * the current one.
 */
public final class LoginRequests {
    private LoginRequests() {
    }

    public static Single<Service> login(Service service, String provider, String token, String authType, boolean linkToCurrentAccount) {
        ServiceAuthManager authManager = AppComponent3.getInstance().getServiceAuthManager();
        return ExternalAuthApi.authorize(service, provider, token, authType, linkToCurrentAccount)
                .map(reply -> authManager.registerWithTicketKey(null, service.getName(),
                        reply.getAsJsonObject().get("authKey").getAsString(), "My Phone"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The signed-in service becomes the current one: the change goes out on the bus.
                .doOnSuccess(signedIn -> AppComponent3.getInstance().getServiceManager().selectService(signedIn.getName(), false));
    }
}

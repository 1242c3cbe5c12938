package app.service.auth;

import android.content.Intent;

import com.evsanor.pressreader.android.core.Service;

import socialauth.AuthMethodRegistry;

/** Takes accounts off this device (sign-out, reset activation, deletion) and follows the sign-in methods' results. */
public final class AccountManager {
    private final ServiceAuthManager serviceAuthManager;
    private final AuthMethodRegistry authMethods;

    public AccountManager(ServiceAuthManager serviceAuthManager, AuthMethodRegistry authMethods) {
        this.serviceAuthManager = serviceAuthManager;
        this.authMethods = authMethods;
    }

    /** Unregisters the service and removes it; purgeCatalog also drops its catalogue. */
    public void updateAccount(Service service, boolean purgeCatalog) {
        serviceAuthManager.deauthorize(service, purgeCatalog);
    }

    /** updateAccount under the name the delete-account flow uses. */
    public void authorize(Service service, boolean purgeCatalog) {
        updateAccount(service, purgeCatalog);
    }

    /**
     * With no account left, the social logins are forgotten too, and the device registers its
     * service again as the start's device authorization does (a new device account), which becomes
     * the service in use.
     */
    public void reset() throws Exception {
        authMethods.reset();
        Service device = serviceAuthManager.getDefaultService();
        app.di.AppComponent3.getInstance().getServiceManager().selectService(device.getName(), false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authMethods.onActivityResult(requestCode, resultCode, data);
    }

    /** The account (service) in use now, or null without one. */
    public Service getActiveAccount() {
        return app.di.AppComponent3.getInstance().getServiceManager().getCurrentService();
    }
}

/*
 * Registers the app with the backend and turns each registration reply into a stored Service.
 * Three entry points build an XML request body, for an anonymous device account, a ticket key, or
 * a user name and password, and pass it to createServiceFromResponse. That method parses the
 * reply, writes the services table, updates the cache and session, waits for subscriptions, starts
 * a sync and announces the service. The entry points hold one lock for the whole round, so
 * registrations run one at a time. deauthorize saves a service's token in the session, unregisters
 * the service and removes it from the cache.
 */
package app.service.auth;

import android.content.ContentValues;
import android.sax.Element;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.core.net.exception.InvalidResponseException;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.view.model.UserInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.ApiRequest;
import app.api.OnlineViewUrlBuilder;
import app.api.ServiceSync;
import app.api.SubscriptionApi;
import app.di.AppComponent3;
import app.dispatch8.TokenRefreshFunction;
import bus.RxBus;
import config.DataSource;
import config.DatabaseHelper;
import events.ServiceAddedEvent;
import io.reactivex.internal.operators.observable.ObservableMap;
import functional.Callbacks;
import logging.Logger2;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import requests.PendingRequest;
import app.core.Holder;
import app.core.ServiceCache;
import io.reactivex.schedulers.Schedulers;
import session.AuthSession;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import subscribers.CallbackSubscriber;
import kotlin.text.StringsKt;

public final class ServiceAuthManager {

    /**
     * Each registration entry point holds this lock across the cache lookup, the request and
     * storing. Because createServiceFromResponse can wait up to a minute for subscriptions, other
     * registrations block on the lock for that long.
     */
    public final Object lock = new Object();
    public final DatabaseHelper config;
    public final ServiceCache serviceStore;
    public final DataSource prefs;
    public final AuthSession authState;

    public ServiceAuthManager(DataSource prefs,
                              DatabaseHelper config,
                              ServiceCache serviceStore,
                              AuthSession authState) {
        this.prefs = prefs;
        this.config = config;
        this.serviceStore = serviceStore;
        this.authState = authState;
    }

    public final Service getDefaultService() throws Exception {
        // With a null URL the stored service is not marked as having a custom URL, and the
        // database helper's default service name picks the service.
        return getOrRegisterService(null, config.defaultServiceName);
    }

    /**
     * Returns the cached service while it is active; otherwise sends register-device requests
     * until one succeeds. Only a ResponseException with status 206 is retried, and the attempt
     * count then comes from config.nextRegistrationAttempt(). Once that count reaches 5,
     * InvalidResponseException is thrown; any other error propagates at once.
     */
    public final Service getOrRegisterService(String url, String serviceName) throws Exception {
        synchronized (lock) {
            Service service = serviceStore.getService(serviceName);
            if (service != null && service.isActive()) {
                return service;
            }
            int retries = 0;

            do {
                ApiRequest apiRequest = new ApiRequest("register-device", false);

                // A stored activation device id is sent once and then forgotten
                String activationDeviceId = prefs.preferences.getString("activationDeviceId", null);
                if (!TextUtils.isEmpty(activationDeviceId)) {
                    // The id is removed before the request is sent, so a 206 retry finds no stored
                    // id and only the first attempt carries activation-device-id.
                    prefs.preferences.edit().remove("activationDeviceId").apply();
                }

                // Text values are HTML-encoded so user data cannot break the XML, e.g. "a<b"
                // becomes "a&lt;b".
                StringBuilder xmlBuilder = new StringBuilder()
                        .append("<service-name>").append(TextUtils.htmlEncode(serviceName))
                        .append("</service-name>").append("<authentication>")
                        .append("<user-name>").append(TextUtils.htmlEncode(config.deviceUserName))
                        .append("</user-name>").append("<user-password>")
                        .append(TextUtils.htmlEncode(config.devicePassword))
                        .append("</user-password>").append("<client-number>")
                        .append(config.getClientNumber()).append("</client-number>")
                        .append("<device-id>").append(TextUtils.htmlEncode(config.deviceId))
                        .append("</device-id>");
                if (!TextUtils.isEmpty(activationDeviceId)) {
                    xmlBuilder.append("<activation-device-id>")
                            .append(TextUtils.htmlEncode(activationDeviceId))
                            .append("</activation-device-id>");
                }

                // The rest of the body closes the authentication element and adds the fixed client
                // name "My Phone", the same name later stored on the service.
                xmlBuilder.append("<advertising-id>").append(config.advertisingId)
                        .append("</advertising-id>").append("<vendor-id>").append(config.vendorId)
                        .append("</vendor-id>").append("</authentication>")
                        .append("<client-name>").append("My Phone").append("</client-name>")
                        .append("<resend-issues>0</resend-issues>");
                apiRequest.body = xmlBuilder.toString();
                try {
                    return createServiceFromResponse(url, "My Phone", apiRequest, Service.ActivationType.DeviceAccount);
                } catch (ResponseException ex) {
                    Logger2.report(ex);
                    if (ex.statusCode == 206) {
                        retries = config.nextRegistrationAttempt();
                    } else {
                        throw ex;
                    }
                }
            } while (retries < 5);

            // Reached only when the attempt number read from the config is 5 or more.
            throw new InvalidResponseException();
        }
    }

    /**
     * Unlike the device path, a cached service is reused only when it belongs to a registered
     * user; an active device-account service under the same name still triggers a ticket-key
     * registration.
     */
    public final Service registerWithTicketKey(String url, String serviceName, String ticketKey, String registeredClientName) throws Exception {
        synchronized (lock) {
            Service service = serviceStore.getService(serviceName);
            if (service != null && service.isRegisteredUser()) {
                return service;
            }
            StringBuilder xmlBuilder = new StringBuilder()
                    .append("<service-name>").append(TextUtils.htmlEncode(serviceName)).append("</service-name>")
                    .append("<authentication>")
                    .append("<ticket-key>").append(TextUtils.htmlEncode(ticketKey))
                    .append("</ticket-key>").append("<client-number>").append(config.getClientNumber())
                    .append("</client-number>").append("<device-username>")
                    .append(TextUtils.htmlEncode(config.deviceUserName))
                    .append("</device-username>")
                    .append("</authentication>")
                    .append("<client-name>").append(TextUtils.htmlEncode(registeredClientName))
                    .append("</client-name>");

            ApiRequest apiRequest = new ApiRequest("register-by-key", false);
            apiRequest.authenticated = false;
            apiRequest.body = xmlBuilder.toString();
            // The caller's client name is both sent in the body and stored on the new
            // RegisteredUser service.
            return createServiceFromResponse(url, registeredClientName, apiRequest, Service.ActivationType.RegisteredUser);
        }
    }

    /** Signs the user in by user name and password: register-by-key with the login authentication. */
    public final Service signIn(String serviceName, String userName, String password) throws Exception {
        synchronized (lock) {
            ApiRequest apiRequest = new ApiRequest("register-by-key", false);
            apiRequest.authenticated = false;
            // No extra authentication XML is added, and the cache is not consulted, so every call
            // registers again.
            apiRequest.body = "<service-name>" + TextUtils.htmlEncode(serviceName) + "</service-name>"
                    + buildAuthXml(userName, password, "My Phone", "");
            Service service = createServiceFromResponse(null, "My Phone", apiRequest, Service.ActivationType.RegisteredUser);
            // The user's profile keeps the password of this sign-in: the password change asks for it again.
            service.userInfo = new UserInfo(null, password, service.userInfo != null ? service.userInfo.toJson() : null);
            return service;
        }
    }

    /**
     * Builds the authentication and client-name elements for login requests. The user name is
     * trimmed, so "  ann " is sent as "ann", while the password is sent as typed. userName must
     * not be null because trim is called on it. additionalAuthXml is inserted raw inside
     * authentication, so it must already be well-formed XML; an empty string adds nothing, while
     * null would add the text null.
     */
    public final String buildAuthXml(String userName, String userPassword,
                                     String clientName, String additionalAuthXml) {
        return "<authentication>"
                + "<user-name>" + TextUtils.htmlEncode(userName.trim()) + "</user-name>"
                + "<user-password>" + TextUtils.htmlEncode(userPassword) + "</user-password>"
                + "<client-number>" + config.getClientNumber() + "</client-number>"
                + "<device-username>" + TextUtils.htmlEncode(config.deviceUserName) + "</device-username>"
                + additionalAuthXml
                + "</authentication>"
                + "<client-name>" + TextUtils.htmlEncode(clientName) + "</client-name>";

    }

    /**
     * Does nothing for a null service. An active service's token is first copied into the session,
     * where a later createServiceFromResponse for a primary registered user uses it for a token
     * refresh. A failure of the token lookup or of the unregister request is only logged: the
     * finally block still drops the service from the cache and passes purgeCatalog on.
     */
    public final void deauthorize(Service service, boolean purgeCatalog) {
        if (service != null) {
            try {
                if (service.isActive()) {
                    authState.token = AuthService.getToken(service);
                }
            } catch (AuthService.TokenRetrievalException ex) {
                Logger2.report(ex);
            }

            try {
                ApiRequest apiRequest = new ApiRequest("unregister", false);
                apiRequest.execute(service, null);

            } catch (Exception ex) {
                Logger2.report(ex);
            } finally {
                Logger2.LogTag logTag = Logger2.logTag;
                logTag.setTag("AuthorizationManager");
                logTag.info("deauthorize | service == " + service.getDisplayName());
                serviceStore.removeService(service.getName(), purgeCatalog);
            }
        }
    }

    /**
     * Turns a registration reply into the current, stored and announced service, and returns only
     * after sync has started and the listeners have been notified. The three entry points call it
     * while holding lock, because it blocks for up to a minute and shares the cache and session
     * with them.
     */
    public final Service createServiceFromResponse(String url, String clientName, ApiRequest apiRequest,
                                                   Service.ActivationType type) throws Exception {
        // Each response value gets its own holder, and the holders are read only after execute;
        // the checks below treat a null value as a missing element.
        Holder<String> activationNumber = new Holder<>(),
                activationId = new Holder<>(),
                serviceUrl = new Holder<>(),
                baseApplicationUrl = new Holder<>(),
                serviceName = new Holder<>(),
                serviceDisplayName = new Holder<>(),
                userName = new Holder<>(),
                profileFirstName = new Holder<>(),
                profileLastName = new Holder<>(),
                profileLoginName = new Holder<>(),
                profilePhotoUrl = new Holder<>(),
                accountNumberRef = new Holder<>(),
                externalAccountRef = new Holder<>();

        Element rootXml = apiRequest.root;
        rootXml.getChild("activation-number").setEndTextElementListener(new NumberTextListener(activationNumber, 0));

        rootXml.getChild("activation-id").setEndTextElementListener(new ActivationTextListener(activationId, 0));

        rootXml.getChild("service-url").setEndTextElementListener(new UrlTextListener(serviceUrl, 0));

        rootXml.getChild("baseapplication-url").setEndTextElementListener(
                new NumberTextListener(baseApplicationUrl, 1));

        rootXml.getChild("service-name").setEndTextElementListener(
                new ServiceXmlTextListener(serviceName, 1));

        rootXml.getChild("display-service-name").setEndTextElementListener(
                new DisplayTextListener(serviceDisplayName, 1));

        // The root user-name element and the profile's user-name element share one holder, so if
        // both listeners set it, the element read last decides the value.
        rootXml.getChild("user-name").setEndTextElementListener(new AccountTextListener(userName, 1));

        Element userProfileXml = rootXml.getChild("user-profile");

        userProfileXml.getChild("first-name")
                .setEndTextElementListener(new ProfileTextListener(profileFirstName, 1));
        userProfileXml.getChild("last-name").setEndTextElementListener(new ActivationTextListener(profileLastName, 1));

        userProfileXml.getChild("user-name").setEndTextElementListener(new UrlTextListener(userName, 1));

        userProfileXml.getChild("logon-name").setEndTextElementListener(
                new ServiceXmlTextListener(profileLoginName, 0));

        userProfileXml.getChild("profile-photo-url").setEndTextElementListener(
                new DisplayTextListener(profilePhotoUrl, 0));

        userProfileXml.getChild("account-number").setEndTextElementListener(
                new AccountTextListener(accountNumberRef, 0));

        userProfileXml.getChild("internal-ref-number").setEndTextElementListener(
                new ProfileTextListener(externalAccountRef, 0));

        // A failing request throws here, before anything is stored or announced.
        apiRequest.execute(null, url);
        // Activation number and service URL are the only required values; without either, nothing
        // is stored.
        if (activationNumber.value == null || serviceUrl.value == null) {
            throw new InvalidResponseException();
        }

        long accountNumber;
        try {
            // Long.parseLong also throws NumberFormatException for a null value, so a reply with
            // no account-number, or with "12a", stores -1.
            accountNumber = Long.parseLong(accountNumberRef.value);
        } catch (NumberFormatException ex) {
            Logger2.report(ex);
            accountNumber = -1L;
        }
        Service service = new Service();
        service.accountNumber = accountNumber;
        service.name = serviceName.value;
        service.displayName = serviceDisplayName.value;
        service.clientName = clientName;
        service.url = serviceUrl.value;
        // An empty or missing base application URL falls back to a fixed portal address.
        service.applicationUrl = TextUtils.isEmpty(baseApplicationUrl.value)
                ? "http://www.newsportal.example/portal/" : baseApplicationUrl.value;
        service.userName = userName.value;
        service.activationNumber = activationNumber.value;
        service.activationType = type;
        service.activationId = activationId.value;
        service.logonName = profileLoginName.value;
        String firstName = profileFirstName.value;
        String lastName = profileLastName.value;
        // For example, first name "Ann" with no last name formats as "Ann " and trims to "Ann";
        // with neither name the result is the empty string.
        service.fullName = String.format("%s %s", firstName == null ? "" : firstName,
                lastName == null ? "" : lastName).trim();
        service.photoUrl = profilePhotoUrl.value;
        service.setRegistrationUrl(url);
        Service.setInternalRefNumber(service, externalAccountRef.value);

        try {
            // A service is primary when the reply's service name equals the configured default
            // name, ignoring case, so "Daily" matches "daily". If this lookup throws, the error is
            // logged and primary and isAvailable keep the values the new Service started with.
            service.primary = StringsKt.equals(AppComponent3.getInstance().databaseHelper.defaultServiceName,
                    serviceName.value, true);
            // Available as a service loaded from the database is (ServiceCache): every one in multi-paper mode, else the default.
            service.isAvailable = AppComponent3.getInstance().getConfig().features.isMultiPaper || service.primary;
        } catch (Exception ex) {
            Logger2.logTag.error(ex);
        }
        // The id stays -1 when the delete or insert throws, and the service is still returned and
        // announced with that id.
        long id = -1;
        final ContentValues values = new ContentValues();
        values.put("name", service.getName());
        values.put("display_name", service.getDisplayName());
        values.put("client_name", service.clientName);
        values.put("url", service.url);
        values.put("application_url", service.applicationUrl);
        values.put("user_name", service.userName);
        values.put("activation_number", service.activationNumber);
        values.put("activation_type", service.isRegisteredUser() ? 1 : 0);
        values.put("activation_id", service.getActivationId());
        // onlineViewUrl is computed only after this row is written, so this column gets whatever
        // value the object holds at this point.
        values.put("online_view_url", service.onlineViewUrl);
        values.put("logon_name", service.logonName);
        values.put("full_name", service.fullName);
        values.put("photo_url", service.photoUrl);
        values.put("account_number", service.accountNumber);
        if (service.userInfo != null) {
            values.put("user_info", service.userInfo.toJson().toString());
        }

        try {
            // Any row with the same service name is deleted first, so registering a service again
            // replaces its row instead of adding a second one.
            AppComponent3.getInstance().databaseHelper.getDatabase()
                    .delete("services", "name=?", new String[]{service.getName()});
            id = AppComponent3.getInstance().databaseHelper.getDatabase().insert("services", null, values);
        } catch (Exception ex) {
            Logger2.report(ex);
        }

        service.id = id;
        // Only a non-empty registration URL marks the service as custom; null or "" leaves the
        // flag unset.
        if (!TextUtils.isEmpty(url)) {
            service.setHasCustomUrl(true);
        }

        service.onlineViewUrl = OnlineViewUrlBuilder.build(service);
        // The new service becomes the session's current service before the token check, which then
        // reads the session's service.
        authState.currentService = service;
        String token = authState.token;
        // A token held in the session, such as one saved by deauthorize, goes to a
        // TokenRefreshFunction only for a primary registered-user service. That refresh runs on
        // the io scheduler, and nothing waits for its result.
        if (token != null && authState.getService().primary && authState.getService().isRegisteredUser()) {
            Observable stream = Observable.just(authState.source);
            TokenRefreshFunction refresh = new TokenRefreshFunction(token, authState, 0);
            new ObservableMap<>(stream, refresh).subscribeOn(Schedulers.io()).subscribe();
        }
        // The config and the cache are updated before subscriptions load, so the service is
        // already in servicesMap during the wait.
        config.notifyServiceRegistered();
        serviceStore.servicesMap.put(service.getName(), service);
        serviceStore.refreshKey();

        // Wait up to a minute for the subscriptions of the new service to load
        final CountDownLatch waiter = new CountDownLatch(1);
        SingleSource subscriptions = SubscriptionApi.subscriptionStatusAsync(service);
        SingleToObservable subscriptionStream = new SingleToObservable<>(subscriptions);
        Completable completion = new ObservableIgnoreElementsCompletable(subscriptionStream);
        // The error callback counts the latch down directly; completion goes to a TaskRunnable2
        // built on the latch, and the subscription result itself is discarded.
        completion.subscribe(new CallbackCompletableObserver(error -> waiter.countDown(), new app.dispatch.TaskRunnable2(waiter, 1)));

        try {
            // A failed load, a timeout or interruption still falls through: sync and the notifications run even
            // if subscriptions have not loaded.
            waiter.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            Logger2.logTag.error(ex);
        }

        PendingRequest sync = ServiceSync.sync(service);
        sync.subscribe(new CallbackSubscriber<>(Callbacks.NO_OP));
        // The cache listener is told first. The bus event then carries the cache's pending
        // callback, which is cleared afterwards, so only this service's event receives it.
        serviceStore.listener.onServiceAdded(service);
        RxBus.instance.post(new ServiceAddedEvent(service, serviceStore.pendingCallback));
        serviceStore.pendingCallback = null;

        return service;
    }
}

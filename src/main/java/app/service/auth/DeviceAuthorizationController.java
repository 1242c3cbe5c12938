/*
 * Drives device authorization for a service: checkAuthorizationState picks a registered service
 * matching serviceUrl, or the fallback service, and either reports it after a storage prompt or
 * starts a network authorization. Requests run as RxJava Singles on the io scheduler and deliver
 * on the main thread; the subscription is kept in pendingRequest so cancelPending can dispose it.
 * Failures go through handleDeviceAuthorizationError or handleAuthorizationError, which pick a
 * message by exception type and either cancel silently when closeOnFailure is set or show dialogs
 * offering retry, cancel, sign-in or device management. authInProgress keeps overlapping checks
 * out, and progressListener gets start and finish calls around requests.
 */
package app.service.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;
import com.evsanor.pressreader.android.core.auth.AuthorizationException;
import com.evsanor.pressreader.android.core.net.exception.DeviceLimitException;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;

import actions.RetryAction;

import app.api.ApiRequest;
import app.api.ErrorCodes;
import app.actions.ArticleActions;
import app.callbacks2.DismissClickListener;
import app.catalog.CallbackHandler;
import app.core.CallbackHolder;
import app.core.ConnectionErrorDialog;
import app.core.DialogClickListener;
import app.core.DialogClickListener2;
import app.core.Holder;
import app.core.NetworkUtils;
import app.core.ServiceCache;
import app.core.StorageUtils;
import app.di.AppComponent3;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.dispatch6.DialogClickHandler;
import app.dispatch8.MultiCallback;
import app.listeners.RetryActionListener;
import app.listeners.SwitchingCancelListener;
import app.startup.StartupHandler;
import app.steps.ServiceStep;
import app.tasks.FallbackServiceCallable;

import config.DatabaseHelper;
import config.DataSource;

import io.reactivex.disposables.Disposable;

import logging.Logger2;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.ArrayList;
import java.text.DateFormat;

import app.account2.UiAccountDevice;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DeviceAuthorizationController extends CallbackHolder {

    /**
     * URL of the service to authorize; when empty, checkAuthorizationState uses the fallback
     * service and startAuthorization asks FallbackServiceCallable for one. authorizeDevice
     * overwrites it from a non-null service.
     */
    public String serviceUrl;

    /**
     * Receives the outcome through notifyAuthorized; when it is null the outcome is dropped.
     */
    public AuthorizedListener authorizedListener;

    /**
     * Subscription of the request in flight; each start method replaces it without disposing the
     * old one, and cancelPending disposes and clears it.
     */
    public Disposable pendingRequest;

    /**
     * Optional; showProgress and hideProgress call it only when it is set.
     */
    public ProgressListener progressListener;

    /** Called once the service is authorized after authorizeDevice, when no authorizedListener was set. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onAuthorized;

    /** Called when the pending authorization is cancelled. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancelled;

    /**
     * Set while a check, a dialog or an authorization is running, making checkAuthorizationState
     * return at once; notifyAuthorized and handleDeviceAuthorizationError clear it.
     */
    public boolean authInProgress = false;

    /**
     * Service handed to the listener after the storage prompt; checkAuthorizationState sets it
     * when a registered service is found.
     */
    public Service currentService = null;

    public AuthCallbackAdapter retryListener = new AuthCallbackAdapter(this);

    /**
     * When set and the network is down, checkAuthorizationState shows no connection dialog and
     * only calls marker.checkDialog.
     */
    public boolean silentMode;

    /**
     * When set, both error handlers cancel the pending work instead of showing a dialog, and
     * checkStorageAndAuthorize skips the storage prompt.
     */
    public boolean closeOnFailure;

    public ServiceAuthManager accountApi;

    public ServiceCache serviceManager;

    public DatabaseHelper configStore;

    public DataSource storageSettings;

    public ArticleActions networkMonitor;

    /** The authorization that last hit the device limit: it runs again once a device is removed. */
    public RetryAction deviceLimitRetry;

    /**
     * All collaborators come from the AppComponent3 instance, so that component must be ready
     * before a controller is built.
     */
    public DeviceAuthorizationController(Context context, boolean silentMode) {
        super(context);
        this.silentMode = silentMode;
        this.closeOnFailure = false;
        AppComponent3 component = AppComponent3.getInstance();
        this.accountApi = component.getServiceAuthManager();
        this.serviceManager = (ServiceCache) component.getServiceManager();
        this.configStore = component.databaseHelper;
        this.storageSettings = component.getSettings();
        this.networkMonitor = new ArticleActions(context);
    }

    /**
     * Static, taking the controller explicitly; it first clears authInProgress and hides progress
     * so a later check can start again.
     */
    public static void handleDeviceAuthorizationError(DeviceAuthorizationController controller, Throwable throwable) {
        controller.authInProgress = false;
        controller.hideProgress();
        Logger2.LogTag lt = Logger2.logTag;
        lt.setTag("DeviceAuthorization");
        lt.error(throwable);
        // Message by type: IOException gives the connection text; ResponseException gives "code:
        // detail", e.g. status 403 with an empty message becomes "403: " plus the device
        // authorization text; other Exceptions get that text alone, and a throwable that is not an
        // Exception gets an empty string.
        boolean connectionError = throwable instanceof IOException;
        String message;
        if (connectionError) {
            message = controller.context.getString(R.string.error_connection);
        } else if (throwable instanceof ResponseException) {
            String text = throwable.getMessage();
            String details = TextUtils.isEmpty(text) ? controller.context.getString(R.string.error_device_authorization) : text;
            message = ((ResponseException) throwable).statusCode + ": " + details;
        } else if (throwable instanceof Exception) {
            message = controller.context.getString(R.string.error_device_authorization);
        } else {
            message = "";
        }
        // closeOnFailure takes precedence over any dialog. Otherwise a connection error gets a
        // dialog without sign-in, any other Exception one with sign-in, and a non-Exception
        // throwable gets no dialog at all.
        if (controller.closeOnFailure) {
            new AuthorizationException(message, throwable);
            controller.cancelPending();
        } else if (connectionError) {
            controller.showErrorDialog(false, message);
        } else if (throwable instanceof Exception) {
            controller.showErrorDialog(true, message);
        }
    }

    /**
     * Both branches deliver the service to ServiceAcceptor kind 1 on the main thread but use
     * different StartupHandler kinds for errors, 9 when a URL is set and 0 for the fallback path.
     */
    public final void startAuthorization() {
        showProgress();
        if (!TextUtils.isEmpty(serviceUrl)) {
            // we have a service URL
            String url = serviceUrl;
            // Service info is fetched on io and then flat-mapped through SwitchingCallback before
            // the result is switched to the main thread.
            pendingRequest = Single.fromCallable(new AuthTaskCallable(null, url, 1))
                .subscribeOn(Schedulers.io()).flatMap(new SwitchingCallback(this, 1)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ServiceAcceptor(this, 1), new StartupHandler(this, 9));
        }
        else {
            pendingRequest = Single.fromCallable(new FallbackServiceCallable(this, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ServiceAcceptor(this, 1), new StartupHandler(this, 0));
        }
    }

    /**
     * UnregisterCallable runs on io; the success and error consumers both receive the same three
     * credentials. RetryAuthorizationListener calls this with a removed device's numbers.
     */
    public void authorizeWithActivation(String activationNumber, String clientNumber, String userName) {
        showProgress();
        UnregisterCallable call = new UnregisterCallable(this, activationNumber, clientNumber, userName);
        pendingRequest = Single.fromCallable(call)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivationResultConsumer(this, activationNumber, clientNumber, userName, 0), new ActivationErrorConsumer(this, activationNumber, clientNumber, userName, 0));
    }

    /**
     * The chain is built from SingleFlatMap and ConsumerSingleObserver directly:
     * ReauthorizeServiceCallable runs first and its result goes through CallbackHandler for
     * serviceName.
     */
    public final void authorizeService(String activationNumber, String clientNumber, String userName, String serviceName) {
        showProgress();
        Service service = serviceManager.getService(serviceName);
        ReauthorizeServiceCallable call = new ReauthorizeServiceCallable(this, service, serviceName, activationNumber, clientNumber, userName);
        SingleFromCallable step1 = new SingleFromCallable<>(call);
        CallbackHandler step2 = new CallbackHandler(this, serviceName, 0);
        Single stream = new SingleFlatMap<>(step1, step2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ServiceAcceptor onSuccess = new ServiceAcceptor(this, 0);
        LoginErrorHandler onError = new LoginErrorHandler(this, activationNumber, clientNumber, userName, serviceName);
        // ConsumerSingleObserver is itself a Disposable, which is why it is stored as
        // pendingRequest after subscribeWith instead of using the return of subscribe.
        ConsumerSingleObserver handler = new ConsumerSingleObserver<>(onSuccess, onError);
        stream.subscribeWith(handler);
        pendingRequest = handler;
    }

    /**
     * Signs in with the credentials when the user name has several accounts: the picked account
     * goes with them. authorizeService takes the user name and password as its first two values.
     */
    public final void authorize(String serviceName, String userName, String password, String account) {
        authorizeService(userName, password, account, serviceName);
    }

    public final void refreshAuthorization(String activationNumber, String clientNumber) {
        showProgress();
        // Both consumers discard what they get; the effects come from the doOnSuccess and
        // doOnError steps attached in requestAuthorization.
        pendingRequest = requestAuthorization(activationNumber, clientNumber).subscribe(IgnoreResultConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE);
    }

    /**
     * Nothing runs until subscribed. The fallback service is read now, on the caller's thread, and
     * the same object is both deauthorized by AuthorizeCallable and given to ServiceStep.
     */
    public final Single<Service> requestAuthorization(String activationNumber, String clientNumber) {
        Service service = serviceManager.getFallbackService();
        AuthorizeCallable step1 = new AuthorizeCallable(this, service, activationNumber, clientNumber);
        // ServiceStep runs on io right after the callable; after the switch to the main thread
        // StartupHandler sees errors and PostAuthorizationConsumer sees the result.
        return Single.fromCallable(step1).doOnSuccess(new ServiceStep(this, service, 5)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnError(new StartupHandler(this, 0)).doOnSuccess(new PostAuthorizationConsumer(this, activationNumber, clientNumber, 0));
    }

    /**
     * authInProgress is cleared before the listener runs, so a listener that calls
     * checkAuthorizationState again is not turned away.
     */
    public final void notifyAuthorized(boolean notify, Service service) {
        authInProgress = false;
        AuthorizedListener listener = authorizedListener;
        if (listener != null) {
            listener.onAuthorized(notify, service);
        }
    }

    /**
     * Clearing pendingRequest makes a repeated call skip the dispose, but onCancelled runs on
     * every call, even when nothing was pending.
     */
    public void cancelPending() {
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
        if (onCancelled != null) {
            onCancelled.invoke();
        }
    }

    public final void checkAuthorizationState() {
        // Returns without effect while a check, a dialog or a request is active.
        if (authInProgress) {
            // already processing
            return;
        }
        Service service;
        if (TextUtils.isEmpty(serviceUrl)) {
            service = serviceManager.getFallbackService();
        } else {
            // look up a registered service with the same URL
            service = null;
            // Linear scan of every registered service; the first whose url equals serviceUrl wins,
            // and no match leaves service null.
            for (Service candidate : serviceManager.servicesMap.values()) {
                if (serviceUrl.equals(candidate.url)) {
                    service = candidate;
                    break;
                }
            }
        }
        if (service == null) {
            // service not registered
            if (!NetworkUtils.isNetworkConnected()) {
                // network is not available
                // silent init check procedure, don't show Connection error dialog
                if (silentMode) {
                    // marker is inherited from CallbackHolder and may be unset, hence the null
                    // check.
                    CallbackHolder.ResultMarker marker = this.marker;
                    if (marker != null) {
                        marker.checkDialog();
                    }
                } else {
                    // The flag is set before the dialog shows, so calls made while it is open are
                    // ignored; the dialog's dismiss and refresh callbacks are bound to this
                    // controller.
                    authInProgress = true;
                    ConnectionErrorDialog dialog = new ConnectionErrorDialog(context);
                    dialog.dismissCallback = new AuthCallbackAdapter(this);
                    dialog.refreshCallback = new MultiCallback(this, 7);
                    dialog.marker = marker;
                    dialog.showError();
                }
            } else {
                // The network is up but no service is registered, so a full authorization starts.
                authInProgress = true;
                // do authorization
                startAuthorization();
            }
        } else {
            // saved authorized service, notify
            authInProgress = true;
            // A registered service skips the network: currentService is set before
            // checkStorageAndAuthorize, whose listeners read it.
            currentService = service;
            checkStorageAndAuthorize(false);
        }
    }

    public final void registerIfNoServices(String activationNumber,
                                      String clientNumber) {
        List<Service> services = serviceManager.getAllServices();
        // Acts only when the cache holds no services; the call runs on the caller's thread and a
        // failure is reported to Logger2, not thrown.
        if (services.isEmpty()) {
            try {
                ServiceAuthManager accountApi = this.accountApi;
                accountApi.getOrRegisterService(activationNumber, clientNumber);
            } catch (Exception error) {
                Logger2.report(error);
            }
        }
    }

    public final AlertDialog.Builder createAlertBuilder(String message, @StringRes int titleId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleId);
        builder.setMessage(message);
        // The OK button dismisses through DismissClickListener.DISMISS_FIRST; callers may set
        // other buttons before showing.
        builder.setPositiveButton(context.getString(R.string.btn_ok), DismissClickListener.DISMISS_FIRST);
        return builder;
    }


    public final void unregisterDevice(String activationNumber,
                                  String clientNumber, String userName) throws Exception {
        Logger2.LogTag lt = Logger2.logTag;
        lt.setTag("AuthorizationChecker");
        // Blocking and may throw what execute throws; it first logs the fallback service and how
        // many services are registered.
        String msg = serviceManager.getFallbackService() != null ? serviceManager.getFallbackService().describe() : "Service is null.";
        lt.print(msg);
        msg = "mServiceManager.getServicesCount() == " + serviceManager.servicesMap.size();
        lt.setTag("AuthorizationChecker");
        lt.print(msg);

        Service fallbackService = serviceManager.getFallbackService();
        ApiRequest request = new ApiRequest("unregister", false);
        request.authenticated = false;
        // A null userName is replaced by the service's userName, or by logonName when that is
        // empty.
        if (userName == null) {
            String serviceUserName = fallbackService.userName;
            if (serviceUserName != null && !serviceUserName.isEmpty()) {
                userName = fallbackService.userName;
            } else {
                userName = fallbackService.logonName;
            }
        }
        request.body = String.format("<service-name>%s</service-name><authentication><user-name>%s</user-name><activation-number>%s</activation-number><client-number>%s</client-number></authentication>",
                fallbackService.name, escapeXml(userName), escapeXml(activationNumber), escapeXml(clientNumber));
        request.execute(fallbackService, null);
    }

    // escapes user input placed into the XML request body
    private static String escapeXml(String value) {
        // Escapes markup characters, so "a<b" becomes "a&lt;b". A null value stays null and is
        // formatted as the text "null".
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    public final void checkStorageAndAuthorize(boolean notify) {
        // Progress is hidden on both branches, before the listener is told or the prompt appears.
        hideProgress();
        // The prompt is skipped when closeOnFailure is set, storage is forced, or a storage type
        // was already chosen.
        if (closeOnFailure || StorageUtils.storageForced
                || storageSettings.isStorageSelected()) {
            notifyAuthorized(notify, currentService);
        } else {
            // ask about preferred storage type
            String sz = Long.toString(StorageUtils.getSpace(false,
                    StorageUtils.getInternalStorageRoot(context)) / (1024 * 1024));
            // sz is free internal space in whole megabytes by integer division, e.g. 1,610,612,736
            // bytes / 1,048,576 gives "1536".
            String message = context
                    .getString(R.string.dlg_confirm_use_internal_memory, sz);
            // One Holder is shared by both buttons so only the first click acts;
            // setCancelable(false) leaves the buttons as the only way to close the prompt.
            final Holder<Boolean> dialogActionHappened = new Holder<>(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    R.style.Theme_Pressreader_Info_Dialog_Alert);
            builder.setCancelable(false);
            builder.setMessage(message);
            int i = R.string.btn_yes;
            UseInternalStorageListener l1 = new UseInternalStorageListener(this, dialogActionHappened, notify);
            builder.setPositiveButton(i, l1);
            int i2 = R.string.btn_no;
            DeclineInternalStorageListener l2 = new DeclineInternalStorageListener(this, dialogActionHappened, notify);
            builder.setNegativeButton(i2, l2);
            builder.show();
        }
    }

    public final void handleAuthorizationError(Throwable throwable, RetryAction retry) {
        Logger2.LogTag lt = Logger2.logTag;
        lt.setTag("Authorization");
        lt.error(throwable);

        // failure, hide progress
        hideProgress();

        String message;
        // Message by type: connection text for IOException; for ResponseException status 200 and
        // 201 have their own texts; other statuses show the server text; anything else gets the
        // user authorization text.
        if (throwable instanceof IOException) {
            message = context.getString(R.string.error_connection);
        } else if (throwable instanceof ResponseException) {
            // we have some error message from backend here, unpack it, use if present
            final ResponseException responseException = ((ResponseException) throwable);
            final int code = responseException.statusCode;
            if (code != HttpURLConnection.HTTP_OK) {
                switch (code) {
                    case HttpURLConnection.HTTP_CREATED:
                        message = context
                                .getString(R.string.error_response_201);
                        break;
                    default:
                        final String msg = responseException.getMessage();
                        // The server text is used only when it is non-empty, the status is not 0
                        // and it is not in ErrorCodes.apiCodes; e.g. status 0 with text "Busy"
                        // still shows the stock text.
                        if (!TextUtils.isEmpty(msg) && code != 0 && !ErrorCodes.apiCodes.contains(code)) {
                            message = msg;
                        } else {
                            message = context.getString(R.string.error_user_authorization);
                        }
                        break;
                }
            } else {
                message = context.getString(R.string.error_response_200);
            }
        } else {
            // some other error
            message = context.getString(R.string.error_user_authorization);
        }
        // Quiet mode: no dialog, only cancelPending, which also runs onCancelled.
        if (closeOnFailure) {
            Exception ex = new AuthorizationException(message, throwable);
            cancelPending();
        } else {
            // some info to show
            if (throwable instanceof IOException) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message);
                builder.setCancelable(false);
                int i1 = R.string.btn_retry;
                // Only connection failures hand the caller's RetryAction to the Retry button.
                RetryActionListener l1 = new RetryActionListener(retry, 5);
                builder.setPositiveButton(context.getString(i1), l1);
                int i2 = R.string.btn_cancel;
                CancelDialogListener l2 = new CancelDialogListener(this, 0);
                builder.setNegativeButton(context.getString(i2), l2);
                builder.show();
            } else if (throwable instanceof ResponseException) {
                final ResponseException responseException = ((ResponseException) throwable);
                final int code = responseException.statusCode;
                if (code != HttpURLConnection.HTTP_OK) {
                    switch (code) {
                        case HttpURLConnection.HTTP_CREATED:
                            // A 201 that is not a DeviceLimitException shows no dialog.
                            if (responseException instanceof DeviceLimitException) {
                                Bundle devices = ((DeviceLimitException) responseException).deviceInfo;
                                // The retry is stored before the dialog so the device removal flow
                                // can reach it later.
                                deviceLimitRetry = retry;
                                AlertDialog.Builder b = createAlertBuilder(message, R.string.error_access_not_available);
                                b.setPositiveButton(R.string.manage_devices, new app.service.auth.DialogClickListener(this, devices, 0));
                                b.setNegativeButton(R.string.btn_cancel, new DialogActionListener(this, 1));
                                SwitchingCancelListener switching = new SwitchingCancelListener(this, 1);
                                b.setOnCancelListener(switching);
                                b.show();
                            }
                            break;
                        default:
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(message);
                            builder.setCancelable(false);
                            int i1 = R.string.btn_retry;
                            // Here Retry only dismisses through DISMISS_SECOND; the RetryAction
                            // passed in is not used on this path.
                            app.callbacks2.DismissClickListener l1 = app.callbacks2.DismissClickListener.DISMISS_SECOND;
                            builder.setPositiveButton(context.getString(i1), l1);
                            int i2 = R.string.btn_cancel;
                            DialogActionListener l2 = new DialogActionListener(this, 0);
                            builder.setNegativeButton(context.getString(i2), l2);
                            builder.show();
                            break;
                    }
                } else {
                    // Status 200 gets a plain titled message with only an OK button.
                    showErrorMessage(message);
                }
            } else {
                // other error
                Logger2.report(throwable);
                // The dialog text is looked up again; it is the same string computed above for
                // this case.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String string = context.getString(R.string.error_user_authorization);
                builder.setMessage(string);
                builder.setCancelable(false);
                int i1 = R.string.btn_retry;
                app.callbacks2.DismissClickListener l1 = app.callbacks2.DismissClickListener.DISMISS_SECOND;
                builder.setPositiveButton(context.getString(i1), l1);
                int i2 = R.string.btn_cancel;
                DialogActionListener l2 = new DialogActionListener(this, 0);
                builder.setNegativeButton(context.getString(i2), l2);
                builder.show();
            }
        }
    }

    public final void hideProgress() {
        if (progressListener != null) {
            progressListener.onFinish();
        }
    }

    /**
     * Displays a device authorization error dialog.
     */
    public final void showErrorDialog(boolean canRetryWithLogin, String errorMessage) {
        // The Holder is shared by the cancel listener and all buttons so the first action wins.
        final Holder<Boolean> dialogActionHappened = new Holder<>(false);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.error_device_authorization);
            ErrorDialogCancelListener cancel = new ErrorDialogCancelListener(this, dialogActionHappened);
            builder.setOnCancelListener(cancel);
            int i1 = R.string.btn_retry;
            DialogClickListener l1 = new DialogClickListener(this, dialogActionHappened, 2);
            builder.setPositiveButton(context.getString(i1), l1);
            int i2 = R.string.btn_cancel;
            ErrorDialogCancelButtonListener l2 = new ErrorDialogCancelButtonListener(this, dialogActionHappened, 0);
            builder.setNegativeButton(context.getString(i2), l2);
            // With canRetryWithLogin the neutral button is sign-in and the message gets the
            // sign-in hint on its own line before errorMessage; otherwise the neutral button is
            // labelled pref_feedback and shows errorMessage alone.
            if (canRetryWithLogin) {
                int i3 = R.string.sing_in;
                DialogClickListener2 signInListener = new DialogClickListener2(this, dialogActionHappened, 2);
                builder.setNeutralButton(i3, signInListener);

                String s = context.getString(R.string.error_device_authorization_signin) + "\n" + errorMessage;
                builder.setMessage(s);
            }
            else {
                builder.setNeutralButton(R.string.pref_feedback, new DialogClickHandler(this, dialogActionHappened, 3));

                // some custom message
                builder.setMessage(errorMessage);
            }
            builder.show();
        } catch (Exception error) {
            // Failures while building or showing the dialog are reported, not thrown.
            Logger2.report(error);
        }
    }

    public final void showProgress() {
        if (progressListener != null) {
            progressListener.onStart();
        }
    }

    public final void showErrorMessage(String message) {
        createAlertBuilder(message, R.string.error_dialog_title).show();
    }

    /**
     * Manage devices of the device-limit dialog: lists the account's other devices; the one picked
     * is removed once confirmed, and the authorization runs again (RetryAuthorizationListener).
     */
    public final void manageDevices(Bundle deviceInfo) {
        try {
            List<UiAccountDevice> devices = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // The stored client number is passed as text; devices flagged isCurrentDevice are
            // skipped, so this device is never offered for removal.
            for (UiAccountDevice device : DeviceLimitException.devices(deviceInfo, String.valueOf(configStore.getClientNumber()))) {
                if (!device.isCurrentDevice) {
                    devices.add(device);
                    // devices and names are filled together, so item i in the list dialog stands
                    // for devices.get(i).
                    names.add(context.getString(R.string.device_last_active, device.clientName, DateFormat.getDateTimeInstance().format(device.lastActiveAt)));
                }
            }
            // Picking an item opens a confirmation; Yes runs RetryAuthorizationListener with that
            // device's numbers and the "username" entry of the bundle.
            Function1<UiAccountDevice, Unit> remove = device -> {
                new AlertDialog.Builder(context).setMessage(context.getString(R.string.remove_device_confirm, device.clientName))
                        .setPositiveButton(R.string.btn_yes, new RetryAuthorizationListener(this, device.activationNumber,
                                device.clientNumber, deviceInfo.getString("username")))
                        .setNegativeButton(R.string.btn_cancel, null).show();
                return Unit.INSTANCE;
            };
            new AlertDialog.Builder(context).setTitle(R.string.manage_devices)
                    .setItems(names.toArray(new String[0]), new app.service.auth.DialogClickListener(remove, devices, 2)).show();
        } catch (Exception error) {
            // Failures while reading the bundle or showing dialogs are reported, not thrown.
            Logger2.report(error);
        }
    }

    public interface AuthSignal {
    }

    public interface ProgressListener {

        void onStart();

        void onFinish();
    }

    public interface AuthorizedListener {
        /**
         * initStorage carries the notify flag that notifyAuthorized received.
         */
        void onAuthorized(boolean initStorage, Service service);
    }

    /**
     * Runs the authorization check for service after a sign-in handed back authKey; the server
     * decides through checkAuthorizationState whether the service is authorized. The key itself
     * stays with the sign-in method, which has already passed it to the server.
     */
    public final void authorizeDevice(String authKey, Service service) {
        // A null service keeps the current serviceUrl.
        if (service != null) {
            serviceUrl = service.url;
        }
        // An existing authorizedListener is kept; the adapter ignores both arguments and only runs
        // onAuthorized.
        if (authorizedListener == null && onAuthorized != null) {
            authorizedListener = (initStorage, authorized) -> onAuthorized.invoke();
        }
        checkAuthorizationState();
    }
}

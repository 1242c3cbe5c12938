/*
 * Runs the ordering of one issue and reacts to the server's answer. setIssue or updateOrderState
 * names the issue and service in orderState. startOrder and loadIssue run the request on an IO
 * thread and hand results back on the main thread. handleResponse reads the response's result
 * codes and then finishes the order through notifyCallback, opens the payment screen, asks for
 * sign-in or a purchase confirmation, or shows an error. orderInProgress keeps startOrder from
 * starting twice, reset drops the subscriptions gathered in disposables, and chooseService picks
 * the service to order through.
 */
package app.core;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.actions.DismissClickListener;
import analytics2.AnalyticsEvents;
import app.api.MessageQueue;
import app.api.SubscriptionApi;
import app.auth.AuthMethod;
import app.billing.BillingService;
import app.books.RequestBuilder;
import app.books.ServiceCacheManager;
import app.callbacks2.CancelListener;
import app.callbacks.LoadErrorConsumer;
import app.callbacks2.DialogClickAction;
import app.catalog.CatalogRepository;
import app.catalog.QueryHelper;
import config.AppConfig;
import app.dialogs.MessageDialogBuilder;
import vb.CallbackDispatcher;
import app.errors.ErrorDialogListener;
import bus.RxBus;
import app.dispatch6.DialogClickHandler;
import hotspot.HotspotManager;
import app.issue.LibraryManager;
import app.issue.LibraryItem;
import app.links.Issue;
import app.account.DispatchCallable;
import app.di.AppComponent3;
import app.logging.ErrorLogConsumer;
import app.actions.ArticleActions;
import app.progress.ProgressTransformer;
import app.catalog.Publication;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.CustomProfileManager;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class OrderHelper {
    /**
     * Issue code and service pair that openPurchase listens for on RxBus; a posted one reaches
     * ResponseConsumer on the main thread.
     */
    public static final class IssueTarget {
        public String issueCode;
        public Service service;

        /**
         * The parameters come in the order service then code, the reverse of the field order.
         */
        public IssueTarget(Service service2, String str) {
            this.issueCode = str;
            this.service = service2;
        }
    }

    /**
     * Mutable state of the order being handled. The static helpers chooseService and
     * updateOrderState share it with the instance through the orderState field, and every place
     * shown that sets issueCode also sets cid to the same value.
     */
    public static final class OrderState {
        public String issueCode;
        /**
         * Date of the ordered issue; when it is null, handleResponse skips both the profile report
         * and the limited-title check.
         */
        public IssueDateInfo issueDate;
        public boolean processed;
        public boolean confirmed;
        public Service service;
        /**
         * Subscription state of the chosen service. chooseService fills it together with service,
         * taking the service's cached state or a fresh SubscriptionApi lookup.
         */
        public SubscriptionState serviceDetails;
        public boolean completed;
        public boolean autoDownload;
        /**
         * When it carries a non-empty externalId, a result-10 answer logs in through the library
         * auth method with that id instead of opening the payment screen.
         */
        public SubscriptionApi.SubscriptionProvider externalRef;
        /** The issue opens as soon as the order completes. */
        public boolean autoOpen;
        /** The caller already shows the publication's issue list. */
        public boolean hasIssueList;
        /** The issue can still be saved: set after a save, the inverse of keeping downloads. */
        public boolean available;
        /** How the issue is downloaded (the download option picked on the order screen). */
        public int downloadOption;
        /** The order's automatic download is on or being set up. */
        public boolean loading;
        /** The order's service subscription is on. */
        public boolean subscribed;
        /** The issue is already set for delivery on the service. */
        public boolean isDownloaded;
        /**
         * The title's cid as the get-issues request sends it: the same value as issueCode, copied
         * wherever issueCode is set.
         */
        public String cid;
        /** The order asks for the issue's supplements too (include-supplements). */
        public boolean includeSupplements;
        /** The server is asked to skip its message queue for this order (skip-message-queue). */
        public boolean skipMessageQueue;
        /** The issue is already among the downloads of the order's service. */
        public boolean hasIssue;
        /** Every supplement of the ordered issue is downloaded (kept from the last check when the order has none). */
        public boolean allSupplementsDownloaded;
    }

    /** Posted on RxBus when an order has ended (successfully or not). */
    public static final class OrderEvent {
    }

    /**
     * Receives the get-issues response, once for success and once for failure.
     */
    public interface OrderCallbacks {
        void onSuccess(GetIssuesResponse getIssuesResponse);

        void onFailure(GetIssuesResponse getIssuesResponse);
    }

    /**
     * Empty marker type; RegionMarker extends it with the store region.
     */
    public interface OrderMarker {
    }

    /**
     * One-shot result hook: notifyCallback passes its flag and then clears the field, so each
     * callback fires at most once.
     */
    public interface ResultCallback {
        void onResult(boolean z);
    }

    /** Told when an order started from a reading screen has ended, with its result code. */
    public interface Listener {
        void onOrderFinished(int result);
    }

    /**
     * Host screen that dialogs are built on; several steps check isFinishing first so nothing is
     * shown on a closing activity.
     */
    public Activity activity;
    public final HotspotManager hotspotManager;
    public final AnalyticsEvents featureFlags;
    public final LibraryManager issueRepository;
    public final ArticleActions articleActions;
    /**
     * Holds the order, load, login and RxBus listener subscriptions; reset clears it, which
     * disposes them.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Sent to the payment screen under the key is_long.
     */
    public boolean isLong;
    /**
     * Sent to the payment screen under the key newspaper_info.
     */
    public NewspaperInfo newspaperInfo;
    /**
     * Set when startOrder begins, and while it is true startOrder does nothing. handleResponse
     * clears it on the branches that end the order, and its closing error dialog appears only once
     * the flag is false.
     */
    public boolean orderInProgress;
    /**
     * Together with paymentConfig.enabled, isPremium, isBundle and isTrial decide the
     * premium-confirmation flag that openPurchase sends.
     */
    public boolean isPremium;
    public boolean isTrial;
    public boolean isBundle;
    /**
     * Sent to the payment screen under the key process_after_sign_in.
     */
    public boolean processAfterSignIn;
    public ResultCallback resultCallback;
    public boolean retryPending;
    public OrderCallbacks orderCallbacks;
    public OrderMarker marker;
    /**
     * When set, a response with a default result opens the payment screen instead of finishing the
     * order, provided the service is signed in and both payments and subscriptions are on.
     */
    public boolean showSingleIssueAsLatest;
    /** The issue list is fetched again rather than read from the cache. */
    public boolean skipCache;
    /** The order was started from a notification. */
    public boolean fromNotification;
    /** The user may buy the issue when no subscription covers it. */
    public boolean allowPurchase;
    /** A purchase made before the order, sent with it. */
    public app.billing.PurchaseData purchaseData;
    public final ClockTicker scheduler;
    public final ServiceCacheManager resourceProvider2;
    /**
     * Supplies the auth method that the result-10 external login runs through.
     */
    public final RequestBuilder resourceProvider;
    public final dagger.Lazy<CustomProfileManager> profileProvider;
    /**
     * Feature, payment, auth and subscription switches that steer most branches of handleResponse
     * and showSignInDialog.
     */
    public final AppConfig appConfig;
    public final CatalogRepository catalogRepository;
    public BillingService billing;
    public final OrderState orderState = new OrderState();
    /**
     * orderState and state name the same object, so a change made through either is seen through
     * both.
     */
    public final OrderState state = orderState;
    /** A store purchase (sku, token, user) sent with the get-issues request; null when none. */
    public app.billing.BillingPurchase purchase;
    /** Whether the user was signed in when the order started; handed on with the response. */
    public boolean signedIn;
    /** The library's issues, as the get-issues request refreshes and waits for them. */
    public final app.issue.IssueStore issueStore;
    /** The catalogue the order's publication title is read from. */
    public final catalog.CatalogRepository libraryStore;
    /** The app configuration under the name the order's access checks read it (the same object as appConfig). */
    public final AppConfig userSettings;
    /** The page controller under the name the dialogs open screens through (the same object as articleActions). */
    public final ArticleActions navigator;
    /** The order marker with the store region it was made for, as the subscription result reads it; like marker, set by nothing yet. */
    public RegionMarker orderMarker;

    /** An order marker that knows the store region of the order. */
    public static class RegionMarker implements OrderMarker {
        public String region;
    }
    /** The session's access to issues. */
    public final SessionProvider sessionProvider = new SessionProvider();

    /** What the session knows of the user's access; not blocked until a block is reported. */
    public static final class SessionProvider {
        public access.IssueAccessStatus issueAccess = access.IssueAccessStatus.OPEN;
    }

    /**
     * libraryStore is read from the AppComponent3 singleton here, so that component has to be set
     * up before an OrderHelper is built. userSettings and navigator only alias appConfig and
     * articleActions.
     */
    public OrderHelper(Activity activity2, CatalogRepository catalogRepository2, HotspotManager hotspotManager, AppConfig appConfig2, LibraryManager issueRepository2, ArticleActions articleActions2, ClockTicker schedulerProvider, AnalyticsEvents analyticsEvents, dagger.Lazy<CustomProfileManager> provider, RequestBuilder requestBuilder, ServiceCacheManager serviceCacheManager) {
        this.activity = activity2;
        this.catalogRepository = catalogRepository2;
        this.hotspotManager = hotspotManager;
        this.appConfig = appConfig2;
        this.issueRepository = issueRepository2;
        this.articleActions = articleActions2;
        this.scheduler = schedulerProvider;
        this.featureFlags = analyticsEvents;
        this.profileProvider = provider;
        this.resourceProvider = requestBuilder;
        this.resourceProvider2 = serviceCacheManager;
        this.issueStore = new app.issue.IssueStore(issueRepository2);
        this.libraryStore = app.di.AppComponent3.getInstance().getCatalog();
        this.userSettings = appConfig2;
        this.navigator = articleActions2;
    }


    /**
     * Picks the service for publication into orderState and adds the usable services it accepts to
     * list; usable means active, available and with a subscription state. The order of preference
     * is: the requested service, a remembered preference, the first non-primary service with
     * enough access, the primary service, the last other service, then the first usable one.
     * Example: with primary A, B at access level 1 and C at 5 against a minimum of 3 and no
     * preference, A is kept as primary, B becomes the fallback and C is chosen.
     */
    public static void chooseService(Publication publication, Service service, List<Service> list, OrderState orderState) {
        ServiceManager repository = AppComponent3.getInstance().getServiceManager();
        String str = publication.cid;
        LinkedList linkedList = new LinkedList();
        // Each row of the newspapers table for this cid names one service id. Ids with no known
        // service are skipped, and the cursor is closed even when reading fails.
        Cursor cursor = QueryHelper.query(AppComponent3.getInstance().databaseHelper.getDatabase(), "newspapers", null, "cid=?", new String[]{String.valueOf(str)}, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndex("service_id");
                while (cursor.moveToNext()) {
                    Service found = repository.findById(cursor.getLong(columnIndex));
                    if (found != null) {
                        linkedList.add(found);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        // When no rows are found, orderState and list stay untouched.
        if (!linkedList.isEmpty()) {
            // The requested service wins if it is usable
            Iterator iterator = linkedList.iterator();
            while (iterator.hasNext()) {
                Service service2 = (Service) iterator.next();
                // This is an identity comparison, so the requested instance must be the very
                // object the repository returned.
                if (service2 == service && service2.isActive() && service2.isAvailable) {
                    SubscriptionState subscriptionState = service2.subscriptionState;
                    if (subscriptionState == null) {
                        subscriptionState = SubscriptionApi.getSubscriptionStatus(service2);
                    }
                    if (subscriptionState != null) {
                        list.add(service2);
                        orderState.service = service2;
                        orderState.serviceDetails = subscriptionState;
                        break;
                    }
                }
            }
            // The fallback runs only while no service is stored, so a service set in orderState
            // before the call, or by the loop above, is kept.
            if (orderState.service == null) {
                StringBuilder preferenceKey = android.support.v4.media.b_2.f("Order-PreferService-");
                preferenceKey.append(orderState.issueCode);
                // Remembered service id for this order. It is -1 when none is stored, and no id at
                // or below zero is ever matched.
                long preferredId = AppComponent3.getInstance().getSettings().preferences.getLong(preferenceKey.toString(), -1);
                Iterator candidates = linkedList.iterator();
                Service service3 = null;

                Service service4 = null;
                while (candidates.hasNext()) {
                    Service candidate = (Service) candidates.next();
                    if (candidate.isActive() && candidate.isAvailable) {
                        SubscriptionState subscriptionState2 = candidate.subscriptionState;
                        if (subscriptionState2 == null) {
                            subscriptionState2 = SubscriptionApi.getSubscriptionStatus(candidate);
                        }
                        if (subscriptionState2 != null) {
                            list.add(candidate);
                            // A positive stored id that matches the candidate takes it outright,
                            // even over a service chosen earlier in this loop.
                            if (preferredId <= 0 || preferredId != candidate.id) {
                                // The last primary candidate is kept aside. A non-primary
                                // candidate is taken if its access level reaches the configured
                                // minimum and nothing is chosen yet; otherwise it becomes the
                                // last-resort fallback, and the last such one wins.
                                if (candidate.primary) {
                                    service3 = candidate;
                                } else if (subscriptionState2.accessLevel >= AppComponent3.getInstance().getConfig().subscriptionLimits.minimumAccessLevel && orderState.service == null) {
                                    orderState.service = candidate;
                                    orderState.serviceDetails = subscriptionState2;
                                } else {
                                    service4 = candidate;
                                }
                            } else {
                                orderState.service = candidate;
                                orderState.serviceDetails = subscriptionState2;
                            }
                        }
                    }
                }
                // When nothing is chosen, the primary service is used unless the user is signed
                // out and its access level is below the minimum. After that comes the kept
                // non-primary fallback, then the first usable service; otherwise service stays
                // null.
                if (orderState.service == null) {
                    if (service3 == null || (!AppComponent3.getInstance().getUserState().account.isSignedIn() && service3.subscriptionState.accessLevel < AppComponent3.getInstance().getConfig().subscriptionLimits.minimumAccessLevel)) {
                        if (service4 == null) {
                            if (list.size() > 0) {
                                orderState.service = list.get(0);
                                orderState.serviceDetails = list.get(0).subscriptionState;
                                return;
                            }
                            return;
                        }
                        orderState.service = service4;
                        orderState.serviceDetails = service4.subscriptionState;
                        return;
                    }
                    orderState.service = service3;
                    orderState.serviceDetails = service3.subscriptionState;
                }
            }
        }
    }

    /**
     * On success it runs purchaseCallback, which stays set afterwards. It then hands the flag to
     * the one-shot resultCallback and posts an OrderEvent on every call, whether or not a callback
     * was set.
     */
    public final void notifyCallback(boolean z) {
        ResultCallback resultCallback2 = this.resultCallback;
        if (z && this.purchaseCallback != null) {
            this.purchaseCallback.invoke();
        }
        if (resultCallback2 != null) {
            resultCallback2.onResult(z);
            this.resultCallback = null;
        }
        RxBus.instance.post(new OrderEvent());
    }

    /**
     * Disposes every tracked subscription while the composite stays usable for new ones, and drops
     * the result callback. orderInProgress and orderState are left as they are.
     */
    public final void reset() {
        this.disposables.clear();
        if (this.resultCallback != null) {
            this.resultCallback = null;
        }
    }


    /** Names the issue to order; see setIssue. */
    public final OrderHelper setup(String issueId, Service service) {
        return setIssue(issueId, service);
    }

    /** Starts the order; see startOrder. */
    public final void start() {
        startOrder();
    }

    /** The one-shot result callback (resultCallback) under the name screens use. */
    public final ResultCallback getCallback() {
        return this.resultCallback;
    }

    /**
     * Replaces any pending callback; the new one fires at most once, because notifyCallback clears
     * it.
     */
    public final void setCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    /** Run once an order started from a reading screen has bought its issue. */
    public kotlin.jvm.functions.Function0 purchaseCallback;

    /**
     * A second call while an order runs, or any call on a finishing activity, does nothing.
     * Otherwise the chain runs on an IO thread, is composed through ProgressTransformer with the
     * opening text, and its final consumer runs on the main thread. This method never clears
     * orderInProgress itself.
     */
    public final void startOrder() {
        if (!this.orderInProgress && !this.activity.isFinishing()) {
            this.orderInProgress = true;
            this.disposables.add(io.reactivex.Single.fromCallable(new com.appboy.i_2(this, 3)).flatMap(new LibraryProfileMapper(this, 0)).map(new BookPrefetcher(this, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(new ProgressTransformer<>(this.activity, R.string.dlg_opening)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SubscriptionConsumer(this, 0)));
        }
    }

    /**
     * Shows the text in a dialog that cannot be cancelled and is built for the order's current
     * service.
     */
    public final void showMessage(String str) {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder(this.activity);
        dialogBuilder.cancelable = false;
        dialogBuilder.service = this.orderState.service;
        dialogBuilder.build().show(str);
    }

    /**
     * Whether subscription purchases are on. When true, several access failures in handleResponse
     * open the purchase flow instead of a single-issue offer or an error.
     */
    public final boolean hasSubscription() {
        return this.appConfig.subscriptionConfig.enabled;
    }

    /**
     * Turns a get-issues answer into the next step. The message starts as the generic ordering
     * error. Branches that return carry the order on themselves, while those that break or fall
     * out clear orderInProgress and end in the error dialog at the bottom.
     */
    public final void handleResponse(GetIssuesResponse getIssuesResponse, ResponseException responseException) {
        // Properties are null when the response is missing; in that case the exception's message
        // is shown, or the generic text is shown after logging.
        HashMap<String, String> hashMap = getIssuesResponse == null ? null : getIssuesResponse.properties;
        Service service = this.orderState.service;
        String string = this.activity.getString(R.string.error_ordering_issue);
        if (hashMap != null) {
            String str = hashMap.get("result");
            if (str != null) {
                switch (str) {
                    // Result 3: with subscriptions on, the user goes to the purchase flow.
                    // Otherwise a priced issue opens the payment screen, or the sign-in dialog
                    // when sign-in or in-app purchases are off, and an unpriced issue gets the
                    // generic error.
                    case "3":
                        if (hasSubscription()) {
                            openPurchaseFlow(getIssuesResponse);
                            return;
                        }
                        if (hashMap.get("price") != null) {
                            this.orderInProgress = false;
                            if (this.appConfig.authConfig.signInEnabled && this.appConfig.featureConfig.inAppPurchases) {
                                openPurchase(getIssuesResponse, Boolean.FALSE);
                            } else {
                                showSignInDialog(getIssuesResponse);
                            }
                            return;
                        }
                        this.orderInProgress = false;
                        break;
                    // Results 6 and 7: an anonymous service is asked to sign in; otherwise
                    // request-access-result decides what happens.
                    case "6":
                    case "7":
                        if (this.orderState.service.isAnonymous()) {
                            showSignInDialog(getIssuesResponse);
                            return;
                        }
                        str = hashMap.get("request-access-result");
                        // Without a request-access-result the failure is logged. A
                        // SubscriptionNotValid description with subscriptions on still opens the
                        // purchase flow, and anything else shows the generic error.
                        if (str == null) {
                            timber.log.Timber.Forest logTree = timber.log.Timber.Forest;
                            StringBuilder logMessage = androidx.activity.k_2.f(logTree, "OrderHelper", "Unable to get request-access-result for ");
                            logMessage.append(this.orderState.issueCode);
                            logMessage.append(" ");
                            logMessage.append(this.orderState.issueDate);
                            logTree.e(logMessage.toString());
                            this.orderInProgress = false;
                            String str5 = hashMap.get("result-description");
                            if (hasSubscription() && str5 != null && str5.equals("SubscriptionNotValid")) {
                                openPurchaseFlow(getIssuesResponse);
                                return;
                            }
                        } else if (str.equals("102")) {
                            string = this.activity.getString(R.string.error_request_access_result_102);
                            this.orderInProgress = false;
                        } else {
                            // 202 opens the purchase flow only when subscriptions are on; without
                            // them it falls through to the generic handling below, like any
                            // unknown code.
                            if (str.equals("202") && hasSubscription()) {
                                openPurchaseFlow(getIssuesResponse);
                                return;
                            } else if (str.equals("103")) {
                                if (hashMap.get("price") != null) {
                                    String str6 = hashMap.get("price-formatted");
                                    String str7 = hashMap.get("price");
                                    if (str6 == null && str7 != null) {
                                        str6 = String.format(Locale.getDefault(), "%.2f", Float.valueOf(Float.parseFloat(str7)));
                                    }
                                    confirmPurchase(this.activity.getString(R.string.dlg_confirm_archived_issue_purchase, str6), getIssuesResponse);
                                    return;
                                }
                                this.orderInProgress = false;
                            } else {
                                // For any other code, the server's full description, when sent,
                                // replaces the generic text. The codes listed below override it
                                // again with local messages; for example, 401 shows its own string
                                // even if a full description came.
                                timber.log.Timber.Forest logTree2 = timber.log.Timber.Forest;
                                logTree2.tag("OrderHelper");
                                logTree2.e("Request-access-result " + str + " when retrieving " + this.orderState.issueCode + " " + this.orderState.issueDate);
                                this.orderInProgress = false;
                                if (hashMap.containsKey("result-full-description")) {
                                    string = hashMap.get("result-full-description");
                                }
                                switch (str) {
                                    case "203":
                                        string = this.activity.getString(R.string.dlg_inactive_subscription);
                                        break;
                                    case "401":
                                        string = this.activity.getString(R.string.error_request_access_result_401);
                                        break;
                                    case "410":
                                        string = this.activity.getString(R.string.error_request_access_result_410);
                                        break;
                                    case "411":
                                        string = this.activity.getString(R.string.error_request_access_result_411);
                                        break;
                                    case "420":
                                        string = this.activity.getString(R.string.error_request_access_result_420);
                                        break;
                                    case "450":
                                        string = this.activity.getString(R.string.error_request_access_result_450);
                                        break;
                                    case "451":
                                        string = this.activity.getString(R.string.error_request_access_result_451);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    // Result 10 never reaches the bottom error dialog. Each path shows its own
                    // dialog, opens payment or sign-in, or starts a login.
                    case "10":
                        if (!TextUtils.isEmpty(hashMap.get("external-service-response"))) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
                            builder2.setTitle(this.activity.getString(R.string.account_status));
                            builder2.setMessage(hashMap.get("external-service-response"));
                            builder2.setPositiveButton(R.string.btn_ok, new DialogClickListener(this, getIssuesResponse, 1));
                            builder2.show();
                        } else if (service == null || service.subscriptionState == null || service.isAnonymous() || service.subscriptionState.blocked) {
                            if (getIssuesResponse.issues.isEmpty()) {
                                showSignInDialog(getIssuesResponse);
                            } else {
                                openPurchase(getIssuesResponse, Boolean.FALSE);
                            }
                        } else if (this.appConfig.paymentConfig.enabled) {
                            if (hasSubscription()) {
                                openPurchaseFlow(getIssuesResponse);
                            } else {
                                String str8 = hashMap.get("price-formatted");
                                if (str8 == null) {
                                    AlertDialog.Builder builder3 = new AlertDialog.Builder(this.activity);
                                    builder3.setTitle(this.activity.getString(R.string.account_status));
                                    builder3.setMessage(this.activity.getString(R.string.dlg_inactive_subscription));
                                    builder3.setPositiveButton(this.activity.getString(R.string.btn_ok), new ActivityDialogClickListener(this, 0));
                                    builder3.show();
                                } else {
                                    confirmPurchase(this.activity.getString(R.string.dlg_confirm_issue_purchase, str8), getIssuesResponse);
                                }
                            }
                        } else if (!TextUtils.isEmpty(hashMap.get("subscription-behaviour"))) {
                            showMessage(hashMap.get("subscription-behaviour"));
                        } else {
                            // With no external account id, the payment screen opens with the
                            // service's offer text, which is empty when no subscription state is
                            // known. With one, the library auth method logs in with that id and
                            // LoginCallback gets the outcome; the returned disposable is tracked
                            // when it is not null.
                            SubscriptionApi.SubscriptionProvider externalRef = this.orderState.externalRef;
                            if (externalRef == null || TextUtils.isEmpty(externalRef.externalId)) {
                                SubscriptionState subscriptionState = this.orderState.serviceDetails;
                                getIssuesResponse.offerText = subscriptionState != null ? subscriptionState.offerText : "";
                                this.orderInProgress = false;
                                openPurchase(getIssuesResponse, Boolean.FALSE);
                            } else {
                                SubscriptionApi.SubscriptionProvider externalRef2 = this.orderState.externalRef;
                                AuthMethod authMethod = this.resourceProvider.getMethod("library");
                                String id = authMethod.getId();
                                io.reactivex.disposables.Disposable disposable = authMethod.createLoginTaskWithArgs(this.activity, app.session.ServiceProvider.getCurrentService(), true, externalRef2.externalId, new LoginCallback(this, id));
                                if (disposable != null) {
                                    this.disposables.add(disposable);
                                }
                            }
                        }
                        return;
                    // Any other result, including 0, finishes the order, unless the
                    // single-issue-as-latest mode sends a signed-in user with payments and
                    // subscriptions on to the payment screen. In that case single-issue buying is
                    // turned off only for result 0.
                    default:
                        if (this.showSingleIssueAsLatest && service != null && !service.isAnonymous() && this.appConfig.paymentConfig.enabled && hasSubscription()) {
                            openPurchase(getIssuesResponse, str.equals("0"));
                            return;
                        }
                        // Reports the issue to the custom profile as the issue code followed by
                        // its date in yyyyMMdd form, so code ABCD and a date give a 12-character
                        // id. The report runs on its own and is not tracked in disposables.
                        if (this.orderState.issueDate != null) {
                            String issueId = String.format(Locale.US, "%s%s", this.orderState.issueCode, new SimpleDateFormat("yyyyMMdd", Locale.US).format(this.orderState.issueDate.date));
                            CustomProfileManager profileManager = this.profileProvider.get();
                            Issue issue = new Issue(issueId, "");
                            io.reactivex.Observable completable = profileManager.reportIssue(issue);
                            completable.subscribe(new CallbackDispatcher(issue, 8), new ErrorLogConsumer(timber.log.Timber.Forest, 8));
                        }
                        String str3 = "";
                        MessageQueue.Message.Type alertType = MessageQueue.Message.Type.Alert;
                        boolean hasAlert = false;
                        // A first pass under the queue's lock only checks whether any Alert is
                        // pending.
                        List pending = MessageQueue.pending;
                        synchronized (pending) {
                            for (Object item : pending) {
                                if (((MessageQueue.Message) item).type.equals(alertType)) {
                                    hasAlert = true;
                                    break;
                                }
                            }
                        }
                        boolean showAlert = false;
                        if (hasAlert) {
                            // The second pass walks a copy so that the first Alert can be removed
                            // from the shared queue under the lock in the middle of the loop. Its
                            // text is kept only while the activity is open, but the Alert is
                            // removed and counts as an alert either way.
                            ArrayList pendingCopy;
                            synchronized (MessageQueue.pending) {
                                pendingCopy = new ArrayList<>(MessageQueue.pending);
                            }
                            for (Object item : pendingCopy) {
                                MessageQueue.Message message = (MessageQueue.Message) item;
                                if (MessageQueue.Message.Type.Alert.equals(message.type)) {
                                    if (!this.activity.isFinishing()) {
                                        str3 = message.text;
                                    }
                                    synchronized (MessageQueue.pending) {
                                        MessageQueue.pending.remove(message);
                                    }
                                    showAlert = true;
                                    break;
                                }
                            }
                        }
                        // When the feature is on and the service lacks unlimited access, limited
                        // titles add a notice giving the end of availability in MMM dd yyyy HH:mm
                        // form. The notice follows a blank line if an alert message came first.
                        LibraryItem libraryItem = null;
                        IssueDateInfo issueDate = this.orderState.issueDate;
                        if (issueDate != null) {
                            libraryItem = this.issueRepository.findItem(this.orderState.issueCode, issueDate.date);
                        }
                        if (libraryItem != null && libraryItem.isLimited() && !this.orderState.service.unlimitedAccess && AppComponent3.getInstance().getConfig().libraryConfig.limitedPublicationsEnabled) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.US);
                            if (!TextUtils.isEmpty(str3)) {
                                str3 = String.format("%s\n\n", str3);
                            }
                            str3 = String.format("%s%s", str3, String.format(this.activity.getString(R.string.limited_publications_dialog_message), simpleDateFormat.format(libraryItem.availableUntil)));
                            showAlert = true;
                        }
                        // The dialog needs both an alert and some text; its cancel and OK
                        // listeners are given this helper.
                        if (showAlert && !TextUtils.isEmpty(str3)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.Theme_Pressreader_Info_Dialog_Alert);
                            builder.setMessage(str3);
                            builder.setCancelable(true);
                            builder.setOnCancelListener(new CancelListener(this, 2));
                            builder.setPositiveButton(this.activity.getString(R.string.btn_ok), new DismissClickListener(this, 2));
                            builder.show();
                        }
                        this.orderInProgress = false;
                        // When an alert was taken, the callback is not called here; without one,
                        // the order finishes with success. An alert whose text was dropped because
                        // the activity is finishing shows nothing and calls nothing.
                        if (!showAlert) {
                            notifyCallback(true);
                        }
                        return;
                }
            } else {
                timber.log.Timber.Forest logTree4 = timber.log.Timber.Forest;
                StringBuilder logMessage4 = androidx.activity.k_2.f(logTree4, "OrderHelper", "Unable to retrieve issue ");
                logMessage4.append(this.orderState.issueCode);
                logMessage4.append(" ");
                logMessage4.append(this.orderState.issueDate);
                logTree4.e(logMessage4.toString());
                this.orderInProgress = false;
            }
        } else if (responseException != null) {
            string = responseException.getMessage();
            this.orderInProgress = false;
        } else {
            timber.log.Timber.Forest logTree5 = timber.log.Timber.Forest;
            StringBuilder logMessage5 = androidx.activity.k_2.f(logTree5, "OrderHelper", "Unable to retrieve issue ");
            logMessage5.append(this.orderState.issueCode);
            logMessage5.append(" ");
            logMessage5.append(this.orderState.issueDate);
            logTree5.e(logMessage5.toString());
            this.orderInProgress = false;
        }
        // The error dialog is skipped on a closing activity.
        if (this.orderInProgress || this.activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this.activity);
        errorBuilder.setTitle(this.activity.getString(R.string.error_dialog_title));
        errorBuilder.setMessage(string);
        errorBuilder.setPositiveButton(this.activity.getString(R.string.btn_ok), new ErrorDialogListener(this, 4));
        errorBuilder.show();
    }

    /**
     * Loads the issue without the orderInProgress guard. DispatchCallable does the work and
     * SubscriptionConsumer sees its result on the IO thread. ResponseConsumer then gets it on the
     * main thread and LoadErrorConsumer gets any failure. Here the progress transformer is applied
     * after the switch to the main thread.
     */
    public final void loadIssue() {
        this.disposables.add(io.reactivex.Single.fromCallable(new DispatchCallable(this, 1)).doOnSuccess(new SubscriptionConsumer(this, 1)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(new ProgressTransformer<>(this.activity, R.string.dlg_opening)).subscribe(new ResponseConsumer(this, 0), new LoadErrorConsumer(this, 7)));
    }

    /** Points the order at the publication's issue of issueDateInfo on the service. */
    public static void updateOrderState(Publication publication, Service service, OrderState orderState, IssueDateInfo issueDateInfo) {
        // A null publication keeps the current issue code and cid, but service and issue date are
        // replaced every time, even with null.
        if (publication != null) {
            orderState.issueCode = publication.cid;
            orderState.cid = publication.cid;
        }
        orderState.service = service;
        orderState.issueDate = issueDateInfo;
    }

    /**
     * Reads a 12-character issue id: the first four characters are the issue code, the next eight
     * a yyyyMMdd date, and anything after that is ignored. An id shorter than 12 characters makes
     * substring throw, and an unparsable date is logged and rethrown as IllegalArgumentException.
     * Returns this so the call can be chained before start.
     */
    public final OrderHelper setIssue(String str, Service service) {
        String substring = str.substring(0, 4);
        Date date;
        try {
            date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(str.substring(4, 12));
        } catch (ParseException e) {
            timber.log.Timber.e(e);
            throw new IllegalArgumentException("Invalid issue format");
        }
        OrderState state = this.orderState;
        state.issueCode = substring;
        state.cid = substring;
        state.issueDate = new IssueDateInfo(date);
        state.service = service;
        return this;
    }

    /**
     * Nothing happens without a live activity. With payments off, or with in-app purchases and
     * subscriptions on but no subscription products, the order is marked finished. If sign-in is
     * allowed, the payment screen then opens instead; otherwise the account dialog follows.
     */
    public final void showSignInDialog(GetIssuesResponse getIssuesResponse) {
        if (this.activity != null && !(this.activity.isFinishing())) {
            if (!this.appConfig.paymentConfig.enabled || (this.appConfig.featureConfig.inAppPurchases && hasSubscription() && this.appConfig.subscriptionConfig.products.isEmpty())) {
                this.orderInProgress = false;
                if (this.appConfig.authConfig.signInEnabled) {
                    openPurchase(getIssuesResponse, Boolean.FALSE);
                    return;
                }
            }
            // One flag shared by the dialog's listeners, starting as false.
            Holder valueHolder = new Holder<>(Boolean.FALSE);
            // The edition name from resources is used unless it is empty; in that case the
            // service's name is used, if there is a service.
            String string2 = this.activity.getString(R.string.smart_edition_name);
            if (string2.isEmpty()) {
                Service service = this.orderState.service;
                if (service != null) {
                    string2 = service.getName();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getString(R.string.account_status));
            builder.setMessage(Html.fromHtml(this.activity.getString(R.string.authorization_text, string2)));
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogCancelListener(this, valueHolder, 0));
            // The buttons depend on configuration. Sign-in on gives sign in, plus sign up unless
            // hidden. fullVersion off gives install-full-version and cancel. Anything else gives
            // only cancel.
            if (this.appConfig.authConfig.signInEnabled) {
                builder.setPositiveButton(R.string.sing_in, new IssuesDialogClickListener(this, valueHolder, getIssuesResponse));
                if (!this.appConfig.featureConfig.signUpHidden) {
                    builder.setNegativeButton(R.string.sign_up, new DialogClickAction(this, valueHolder, getIssuesResponse, 1));
                }
            } else if (!this.appConfig.authConfig.fullVersion) {
                builder.setPositiveButton(R.string.install_fullversion, new ActivityDialogClickListener(this, 1));
                builder.setNegativeButton(R.string.btn_cancel, new GuardedDialogClickListener(this, valueHolder, 0));
            } else {
                builder.setNegativeButton(R.string.btn_cancel, new DialogClickHandler(this, valueHolder, 2));
            }
            if (!this.activity.isFinishing()) {
                builder.show();
            }
        }
    }

    /**
     * Asks the user to confirm buying, with the given text; anonymous or missing services get the
     * sign-in dialog instead. The dialog cannot be cancelled, so one of its two buttons, which
     * share one flag, ends it. On a finishing activity nothing is shown and orderInProgress is
     * left as it was.
     */
    public final void confirmPurchase(String str, GetIssuesResponse getIssuesResponse) {
        Service service = this.orderState.service;
        if (service != null && !service.isAnonymous()) {
            Holder valueHolder = new Holder<>(Boolean.FALSE);
            if (!this.activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(this.activity.getString(R.string.confirmation));
                builder.setMessage(str);
                builder.setCancelable(false);
                builder.setPositiveButton(this.activity.getString(R.string.btn_confirm), new DialogActionListener(this, valueHolder, 0));
                builder.setNegativeButton(this.activity.getString(R.string.btn_cancel), new DialogActionListener(this, valueHolder, 2));
                builder.show();
                return;
            }
            return;
        }
        showSignInDialog(getIssuesResponse);
    }

    /**
     * Opens the payment screen with the response and the order flags. Each call first adds an
     * RxBus listener for IssueTarget events, and these listeners stay until reset clears the
     * disposables.
     */
    public final void openPurchase(GetIssuesResponse getIssuesResponse, Boolean bool) {
        this.disposables.add(RxBus.instance.listen(IssueTarget.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseConsumer(this, 1)));
        Bundle bundle = new Bundle();
        bundle.putParcelable("get_issues_result", getIssuesResponse);
        bundle.putBoolean("is_long", this.isLong);
        bundle.putParcelable("newspaper_info", this.newspaperInfo);
        bundle.putBoolean("process_after_sign_in", this.processAfterSignIn);
        bundle.putBoolean("show_single_issue_as_latest", this.showSingleIssueAsLatest);
        // bool decides whether buying a single issue is turned off on the payment screen.
        bundle.putBoolean("not_allow_buying_single_issue", bool);
        // The premium-confirmation flag is true only when the user is not premium, bundle or trial
        // and payments are off.
        bundle.putBoolean("PaymentViewModelPremiumConfirmationKey", (this.isPremium || this.isBundle || this.isTrial || this.appConfig.paymentConfig.enabled) ? false : true);
        this.articleActions.openPayment(ArticleActions.getRouter(this.activity), bundle);
    }

    /**
     * Entry point for the subscription purchase flow; it opens the same payment screen with
     * single-issue buying allowed.
     */
    public final void openPurchaseFlow(GetIssuesResponse getIssuesResponse) {
        openPurchase(getIssuesResponse, Boolean.FALSE);
    }
}

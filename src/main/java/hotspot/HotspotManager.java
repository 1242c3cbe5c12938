/*
 * Tracks the hotspot status returned by a remote "get-hotspot-status" request and publishes each
 * change to subscribers as a (status, changed) pair. requestHotspotStatus builds the request body
 * from the connected BSSID and, when a filter holder exists, from nearby scan BSSIDs that pass a
 * Bloom filter test. Response listeners fill a Holder, and a differing result moves currentStatus
 * into previousStatus before it is emitted. refreshStatus runs a task on the io scheduler, guarded
 * by fetchInProgress, and reloadHandler's message 1 calls refreshStatus after the 250 ms debounce
 * queued by scheduleReload and subscribeStatus. Whether statusSubject has observers decides
 * between emitting, posting a notification, and clearing subscriptions.
 */
package hotspot;

import app.api.ApiRequest;
import app.api.StatusUpdates;
import app.auth2.AuthCallable;
import app.callbacks2.DeferredAction;
import app.callbacks2.DialogActionHandler;
import app.core.ClockTicker;
import app.core.Holder;
import app.core.NetworkUtils;
import app.core.ServiceManager;
import app.dialogs.CancelClickHandler;
import app.dispatch.TaskRunnable;
import app.dispatch5.CallbackDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import bloom.BloomFilter;

import config.AppConfig;
import config.CacheSource;
import config.DataSource;

import filters.FilterHolder;

import hotzone.HotzoneInfo;
import zones.HotspotStatus;

import io.reactivex.Observable;
import io.reactivex.Single;

import network.RequestTransformers;

import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;

import sorting.ScanResultComparators;

import app.util.DateFormats;

public final class HotspotManager extends HotspotStatusHolder {

    public final Context context;

    /**
     * The "Hotspot" preferences: per-id notification times under "HS.NOTIF.<id>" and the last
     * notified id under "HS.NOTIF.LAST".
     */
    public final SharedPreferences prefs;

    public final ServiceManager serviceSource;

    public final ClockTicker notifier;

    public final AppConfig appConfig;

    public final DataSource storageFactory;

    /**
     * When null, the request body carries only the current MAC address and no scan matching is
     * done.
     */
    public FilterHolder bloomFilter;

    /**
     * Resolved only on first get(); supplies the welcome-popup flag, the remote notification
     * interval and the show-on-switch flag.
     */
    public final dagger.Lazy<CacheSource> configProvider;

    /**
     * Emits (status, changed) pairs; hasObservers() also gates reloads, notifications and
     * disposal.
     */
    public final io.reactivex.subjects.PublishSubject<Pair<HotspotStatus, Boolean>> statusSubject;

    public io.reactivex.disposables.CompositeDisposable disposables;


    /**
     * Only its state is read, in subscribeStatus, to compute the changed flag of the replayed
     * pair.
     */
    public volatile HotspotStatus previousStatus;

    /**
     * SSID captured when the last request started; subscribeStatus compares it with the current
     * SSID.
     */
    public String lastNetworkId;

    public volatile long lastScanTime;

    /**
     * Freshness window in milliseconds; subscribeStatus replays currentStatus only while the time
     * since lastScanTime is no larger than this.
     */
    public volatile int maxAgeMillis;

    /**
     * Kept in memory and persisted so that NOTIFICATION_SHOW_ON_SWITCH can tell a new hotspot id
     * from the last one notified.
     */
    public String lastNotifiedId;

    public volatile boolean locationPending;

    /**
     * Held until the permission flow finishes; runPendingAction runs it once and then clears it.
     */
    public Runnable pendingAction;

    /**
     * Set by refreshStatus before it starts work; while true, further refreshStatus calls do
     * nothing.
     */
    public volatile boolean fetchInProgress;

    public final Handler reloadHandler;

    /**
     * Receives pairs on the main thread through subscribeStatus.
     */
    public interface StatusObserver extends io.reactivex.functions.Consumer<Pair<HotspotStatus, Boolean>> {}

    /**
     * Fields are set before the isDisabled check, so a disabled manager still has a subject,
     * handler and preferences but queues no reload and subscribes to nothing.
     */
    public HotspotManager(final Context context, final ServiceManager serviceManager, final AppConfig appConfig, final DataSource dataSource, final ClockTicker notifier, final dagger.Lazy<CacheSource> provider) {
        this.context = context;
        this.serviceSource = serviceManager;
        this.appConfig = appConfig;
        this.configProvider = provider;
        this.storageFactory = dataSource;
        this.notifier = notifier;

        final SharedPreferences preferences = dataSource.getPreferences("Hotspot");
        this.prefs = preferences;
        this.currentStatus = new HotspotStatus();
        this.previousStatus = new HotspotStatus();
        // Runs on the main looper and handles only message 1. A reload happens only when
        // statusSubject.hasObservers() is true at delivery time.
        this.reloadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(final Message message) {
                if (message.what == 1) {
                    final String string = "RELOAD hasObservers: " + HotspotManager.this.statusSubject.hasObservers();
                    final timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
                    logTag.tag("HOTZONE");
                    logTag.d(string);
                    if (HotspotManager.this.statusSubject.hasObservers()) {
                        HotspotManager.this.refreshStatus();
                    }
                }
                super.handleMessage(message);
            }
        };
        // Restores the last notified id so the show-on-switch comparison still works after a
        // restart.
        this.lastNotifiedId = preferences.getString("HS.NOTIF.LAST", (String)null);
        preferences.getString("HS.WELCOME.LAST", (String)null);
        this.statusSubject = io.reactivex.subjects.PublishSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        if (this.isDisabled()) {
            return;
        }
        if (this.locationPending) {
            this.bloomFilter = new FilterHolder(8);
        }
        // The flag defaults to true; clearing the stored welcome key on start happens only when it
        // holds.
        if (provider.get().getBoolean("HOTSPOT_WELCOME_POPUP_SHOW_ON_START", true)) {
            this.prefs.edit().remove("HS.WELCOME.LAST").apply();
        }
        // Removing before sending leaves exactly one immediate reload queued.
        this.reloadHandler.removeMessages(1);
        this.reloadHandler.sendEmptyMessage(1);
        if (this.locationPending) {
            this.isLocationOptedOut();
        }
        this.disposables.add(serviceManager.subscribe(new BillingManager(this)));
        NetworkUtils.subscribeNetworkChanges(new CallbackDispatcher(this, 12));
    }

    public final boolean isDisabled() {
        return !this.appConfig.hotspot.enabled;
    }

    /**
     * Only builds the Single; nothing runs until it is subscribed, and then on the io scheduler.
     * hotzoneId is appended to the endpoint path unchanged.
     */
    public final Single<HotzoneInfo> fetchHotzoneInfo(final Service service, final String hotzoneId) {
        return Single.fromCallable(new AuthCallable(service, 1)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(RequestTransformers.forUrl(service.getEndpoint() + "/get-hotzone-info/" + hotzoneId));
    }

    /**
     * Starts a fetch only when none is running, the feature is enabled and a current service
     * exists.
     */
    public final void refreshStatus() {
        if (!this.fetchInProgress && !this.isDisabled() && this.serviceSource.getCurrentService() != null) {
            this.fetchInProgress = true;
            final io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
            final TaskRunnable task = new TaskRunnable(this, 1);
            final io.reactivex.Completable completable = new io.reactivex.internal.operators.completable.CompletableFromAction(task).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            // The alwaysTrue predicate turns every error into completion, so the DeferredAction
            // completion callback runs whether the task succeeds or fails.
            final io.reactivex.Completable safeCompletable = new CompletableOnErrorComplete(completable, io.reactivex.internal.functions.Functions.alwaysTrue());
            final DeferredAction action = new DeferredAction(this, 3);
            final io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(action);
            safeCompletable.subscribe(observer);
            // Tracked so that disposeSubscriptions can cancel it.
            disposables.add(observer);
        }
    }

    /**
     * The holder starts with currentStatus, so the result counts as unchanged unless the
     * account-status listener stores a status that is not equal.
     */
    public final void requestHotspotStatus() {
        final Holder<HotspotStatus> holder = new Holder<>(this.currentStatus);
        final Service service = this.serviceSource.getCurrentService();
        this.lastNetworkId = NetworkUtils.getWifiSsid();
        this.lastScanTime = System.currentTimeMillis();
        final StringBuilder sb = new StringBuilder();
        final WifiManager wifiManager = (WifiManager) NetworkUtils.appContext.getApplicationContext().getSystemService("wifi");
        String bssid;
        try {
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // A null connection info or any exception from the WifiManager leads to an empty BSSID
            // string.
            if (connectionInfo != null) {
                bssid = connectionInfo.getBSSID();
            }
            else {
                bssid = "";
            }
        }
        catch (final Throwable t) {
            timber.log.Timber.e(t);
            bssid = "";
        }
        sb.append("<CurrentMACAddress>");
        sb.append(NetworkUtils.parseMacAddress(bssid));
        sb.append("</CurrentMACAddress>");
        // Stays true unless the request succeeds and the holder still equals currentStatus.
        boolean changed = true;
        if (this.bloomFilter != null) {
            final StringBuilder addresses = new StringBuilder();
            final FilterHolder holderOfFilter = this.bloomFilter;
            final ArrayList<BigInteger> list = new ArrayList<>(10);
            List<ScanResult> scanResults;
            scan: {
                try {
                    final Context appContext = NetworkUtils.appContext;
                    // Without an app context, or when either T check fails, no scan results are
                    // used.
                    if (appContext == null
                            || !androidx.window.layout.d_2.T(appContext, "android.permission.ACCESS_FINE_LOCATION")
                            || !androidx.window.layout.d_2.T(appContext, "android.permission.ACCESS_COARSE_LOCATION")) {
                        scanResults = new ArrayList<>();
                        break scan;
                    }
                    final WifiManager scanManager = (WifiManager) NetworkUtils.appContext.getApplicationContext().getSystemService("wifi");
                    if (scanManager != null) {
                        scanResults = scanManager.getScanResults();
                        if (scanResults != null && !scanResults.isEmpty()) {
                            // The comparator fixes the order in which matching addresses appear in
                            // the body.
                            Collections.sort(scanResults, ScanResultComparators.DEFAULT);
                            break scan;
                        }
                    }
                }
                catch (final Throwable t2) {
                    timber.log.Timber.e(t2);
                }
                // Reached on a null manager, null or empty results, or an exception; all yield an
                // empty list.
                scanResults = new ArrayList<>();
            }
            for (final ScanResult result : scanResults) {
                final BigInteger address = NetworkUtils.parseMacAddress(result.BSSID);
                final BloomFilter filter = (BloomFilter) holderOfFilter.filter;
                boolean mightContain;
                if (filter != null && address != null) {
                    // Double hashing: every derived bit must be set for a possible match
                    final byte[] bytes = address.toString().getBytes();
                    final long hash1 = BloomFilter.hash(androidx.window.layout.d_2.X(bytes, bytes.length, -1756908916));
                    final long hash2 = BloomFilter.hash(androidx.window.layout.d_2.X(bytes, bytes.length, (int) hash1));
                    int matches = 0;
                    for (int i = 0; i < filter.hashCount; i++) {
                        // The bit index selects a byte and a bit within it: bit 19 reads bits[2]
                        // with mask 1 << 3 = 8.
                        final long bit = BloomFilter.hash((int) (i * hash2 + hash1)) % filter.size;
                        final byte value = filter.bits[(int) (bit >> 3)];
                        if (((byte) (1 << (int) (bit % 8L)) & value) != 0) {
                            matches++;
                        }
                    }
                    // A possible member needs all hashCount bits set; with hashCount 0 every
                    // non-null address matches.
                    mightContain = matches == filter.hashCount;
                }
                else {
                    mightContain = false;
                }
                if (mightContain) {
                    list.add(address);
                }
            }
            // Joins matches with commas, so addresses a and b become "a,b".
            for (final BigInteger next : list) {
                if (addresses.length() != 0) {
                    addresses.append(",");
                }
                addresses.append(next);
            }
            // The element is left out entirely when no scanned address matched.
            if (addresses.length() != 0) {
                sb.append("<HotSpotMACAddresses>");
                sb.append(addresses);
                sb.append("</HotSpotMACAddresses>");
            }
        }
        final ApiRequest request = new ApiRequest("get-hotspot-status", false);
        request.body = sb.toString();
        // The account-status listener writes the new status into the holder; the call-interval
        // listener handles the text of that element.
        request.root.getChild("account-status").setStartElementListener(new AccountStatusListener(this, holder));
        request.root.getChild("call-interval").setEndTextElementListener(new CallIntervalListener(this, 0));
        try {
            // If execute throws, the catch only logs: statuses stay as they were and nothing is
            // emitted.
            request.execute(service, null);
            if (this.currentStatus.equals(holder.value)) {
                changed = false;
            }
            if (this.locationPending) {
                this.isLocationOptedOut();
            }
            // previousStatus is updated before currentStatus, and the pair is emitted after both,
            // so subscribers see consistent fields; changed is always true in this branch.
            if (changed) {
                StatusUpdates.notifyChanged();
                this.previousStatus = this.currentStatus;
                this.currentStatus = holder.value;
                this.statusSubject.onNext(new Pair<>(holder.value, changed));
                // The notification is used only when statusSubject.hasObservers() is false; otherwise any
                // shown notification is cancelled.
                if (!this.statusSubject.hasObservers()) {
                    if (this.currentStatus.isActive()) {
                        if (this.shouldShowNotification(this.currentStatus.id)) {
                            // Uses the status message as text, or the name when the message is
                            // empty.
                            this.notifier.showNotification(this.context, this.context.getString(R.string.app_label), TextUtils.isEmpty(this.currentStatus.message) ? this.currentStatus.name : this.currentStatus.message);
                            final String id = this.currentStatus.id;
                            // Records the show time under the per-id key and the last id, which
                            // shouldShowNotification reads next time.
                            this.prefs.edit().putLong("HS.NOTIF." + id, System.currentTimeMillis()).putString("HS.NOTIF.LAST", id).apply();
                            this.lastNotifiedId = id;
                        }
                    }
                    else {
                        this.notifier.cancelNotification(this.context);
                    }
                }
                else {
                    this.notifier.cancelNotification(this.context);
                }
            }
        }
        catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    /**
     * Reads "HS.LOCFENC.OPTOUT" from the data source's preferences, false when absent.
     */
    public final boolean isLocationOptedOut() {
        return this.storageFactory.preferences.getBoolean("HS.LOCFENC.OPTOUT", false);
    }

    /**
     * Locks on statusSubject, as subscribeStatus does, so a subscription cannot slip in between
     * the observer check and the clear; clear() leaves the composite usable for later additions.
     */
    public final void disposeSubscriptions() {
        try {
            synchronized (this.statusSubject) {
                if (!this.statusSubject.hasObservers()) {
                    this.disposables.clear();
                }
            }
        }
        catch (final IllegalStateException ex) {
            timber.log.Timber.e(ex);
        }
    }

    /**
     * Repeated calls within 250 ms collapse into one reload, since each call removes the queued
     * message first.
     */
    public final void scheduleReload() {
        if (this.statusSubject.hasObservers()) {
            this.reloadHandler.removeMessages(1);
            this.reloadHandler.sendEmptyMessageDelayed(1, 250L);
        }
    }

    /**
     * Subscribes before emitting so the new observer receives the replayed pair; observeOn
     * delivers it later on the main thread, and the detach wrapper drops references on dispose.
     */
    public final io.reactivex.disposables.Disposable subscribeStatus(final StatusObserver statusObserver) {
        try {
            synchronized (this.statusSubject) {
                final Observable<Pair<HotspotStatus, Boolean>> observable = this.statusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                final io.reactivex.disposables.Disposable subscription = new io.reactivex.internal.operators.observable.ObservableDetach<>(observable).subscribe(statusObserver);
                final int state = this.currentStatus.state;
                final int previousState = this.previousStatus.state;
                // True when the states differ: current state 2 against previous state 1 gives
                // true.
                boolean b = true;
                if (state == previousState) {
                    b = false;
                }
                // When disabled, the current status is replayed at once without any reload.
                if (this.isDisabled()) {
                    this.statusSubject.onNext(new Pair<>(this.currentStatus, b));
                }
                else {
                    if (!this.statusSubject.hasObservers()) {
                        this.disposables.add(this.serviceSource.subscribe(new BillingManager(this)));
                    }
                    final String lastNetworkId = this.lastNetworkId;
                    final String networkId = NetworkUtils.getWifiSsid();
                    // Loads the shared date format; the value is not used here
                    final SimpleDateFormat dateFormat = DateFormats.DEFAULT_FORMAT;
                    // Same network means both SSIDs are empty, or both are equal and non-empty:
                    // null and "" match, null and "A" do not.
                    final boolean sameNetwork = (TextUtils.isEmpty(lastNetworkId) && TextUtils.isEmpty(networkId))
                            || (!TextUtils.isEmpty(lastNetworkId) && lastNetworkId.equals(networkId));
                    // A fresh status on the same network is replayed and any notification
                    // cancelled; otherwise a reload is queued 250 ms later.
                    if (sameNetwork && System.currentTimeMillis() - this.lastScanTime <= this.maxAgeMillis) {
                        this.statusSubject.onNext(new Pair<>(this.currentStatus, b));
                        this.notifier.cancelNotification(this.context);
                    }
                    else {
                        this.reloadHandler.removeMessages(1);
                        this.reloadHandler.sendEmptyMessageDelayed(1, 250L);
                    }
                }
                return subscription;
            }
        }
        catch (final IllegalStateException ex) {
            timber.log.Timber.e(ex);
            // Callers always get a non-null Disposable, even when subscribing fails.
            return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
        }
    }

    /**
     * A null pendingAction keeps any earlier one. Returns true when the explanation dialog is
     * shown or when n returns true; otherwise false, which makes startLocationUpdates run the
     * pending action right away.
     */
    public final boolean requestLocationPermission(final Activity activity, final Runnable pendingAction) {
        if (pendingAction != null) {
            this.pendingAction = pendingAction;
        }
        if (!androidx.window.layout.d_2.T(activity, "android.permission.ACCESS_FINE_LOCATION")) {
            if (androidx.window.layout.d_2.b0(activity)) {
                // Explain why location is needed before asking again
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.hotspot_enable_gifts);
                builder.setMessage(R.string.hotspot_enable_location_application);
                builder.setPositiveButton(R.string.btn_allow, new DialogActionHandler(activity, 6));
                builder.setNegativeButton(R.string.btn_cancel, new CancelClickHandler(this, 3));
                final PermissionDialogListener dialogListener = new PermissionDialogListener(this);
                final AlertDialog.Builder params = builder;
                params.setOnCancelListener(dialogListener);
                // Cancelable, so dismissing by back press reaches PermissionDialogListener.
                params.setCancelable(true);
                builder.show();
                return true;
            }
            if (androidx.window.layout.d_2.n(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the location-based hot-zone checks: asks for the location permission when it is
     * missing (keeping pendingAction for later), and with the permission granted runs the pending
     * action now.
     */
    public final void startLocationUpdates(final Activity activity, final Runnable pendingAction) {
        if (!requestLocationPermission(activity, pendingAction)) {
            runPendingAction();
        }
    }

    public final void runPendingAction() {
        if (this.locationPending) {
            this.isLocationOptedOut();
        }
        final Runnable pendingAction = this.pendingAction;
        if (pendingAction == null) {
            return;
        }
        // Cleared before running, so the action runs once even if it calls back into this method.
        this.pendingAction = null;
        pendingAction.run();
    }

    /**
     * Returns false for an empty id or when notifications are suppressed. Otherwise it returns
     * true once the interval has passed, or when show-on-switch is on and the id differs from
     * lastNotifiedId.
     */
    public final boolean shouldShowNotification(final String s) {
        final boolean suppressed = this.appConfig.notification.suppressed;
        final boolean empty = TextUtils.isEmpty(s);
        boolean b = false;
        if (!empty && !suppressed) {
            final long lastShown = this.prefs.getLong("HS.NOTIF." + s, 0L);
            final CacheSource config = this.configProvider.get();
            final Map<String, String> values = config.remoteSettings.getValues();
            // The interval is given in hours, 3 unless the remote setting says otherwise: 3 *
            // 3600000 = 10,800,000 ms. An id never shown has lastShown 0, so the elapsed time far
            // exceeds the interval.
            final long interval = (values != null && values.containsKey("HOTSPOT_NOTIFICATION_INTERVAL")
                    ? DateFormats.parseInt(values.get("HOTSPOT_NOTIFICATION_INTERVAL"), 3) : 3) * 3600000L;
            final boolean showOnSwitch = this.configProvider.get().getBoolean("NOTIFICATION_SHOW_ON_SWITCH", false);
            final long elapsed = System.currentTimeMillis() - lastShown;
            if (elapsed <= interval && (!showOnSwitch || s.equals(this.lastNotifiedId))) {
                b = false;
            }
            else {
                b = true;
            }
            final timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
            logTag.tag("HOTZONE");
            // Logs both parts of the decision: interval expired, and switched hotspot.
            logTag.d(s + " shouldShowNotification " + b + ": " + (System.currentTimeMillis() - lastShown > interval)
                    + " || " + (showOnSwitch && !s.equals(this.lastNotifiedId)));
        }
        return b;
    }
}

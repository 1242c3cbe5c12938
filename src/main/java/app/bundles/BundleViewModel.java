/*
 * Holds bundle and purchase state as LiveData and wires it to download, event-bus and subscription
 * streams. The constructor first resets the state, then subscribes on the main thread to
 * download-manager state, service-record events and service-change events, and finally calls
 * setService when a current service exists. setService combines the service's subscription load
 * with the bundle list. startPurchase runs a subscribe action on the IO scheduler and reports back
 * through ActionRunnable and ResultConsumer, while loadService downloads with a listener that
 * offers a retry through RetryRunnable. onCleared clears both disposable containers.
 */
package app.bundles;

import androidx.fragment.app.l_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import api.SubscribeAction;
import bus.RxBus;
import app.books.ServiceCacheManager;
import combiners.PairCombiner;
import app.util.AppUtils;
import config.AppConfig;
import app.core.ErrorAction;
import app.core.ErrorEvent;
import app.core.Resource;
import app.core.ResourceProvider;
import app.core.SubscriptionState;
import app.di.AppComponent3;
import dispatch.EventDispatcher;
import downloads.DownloadManager;
import events.ServiceChange;
import events.ServiceRecord;
import analytics.ActionDispatcher;
import products.Product;
import app.callbacks.ListItemRemover;
import app.callbacks.SubscriptionManager;
import subscriptions.Subscription;
import app.trial.TrialCallbacks;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BundleViewModel extends ViewModel implements auth.ServiceAuthController {
    /**
     * The current service. reset() sets it to null, and startPurchase does nothing while it is
     * null.
     */
    public Service service;
    public final SubscriptionManager bundleRepository;
    public final ResourceProvider resourcesManager;
    public final ServiceCacheManager subscriptionRepository;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Holds purchase and setService subscriptions. reset() clears it, ending any such stream still
     * running, while disposables is left alone.
     */
    public final io.reactivex.disposables.CompositeDisposable purchaseDisposables;
    public final MutableLiveData<Resource<CompositeState>> productLiveData;
    public final MutableLiveData<Boolean> subscriptionFlag;
    public final MutableLiveData<Boolean> loadingLiveData;
    public final MutableLiveData<Resource<List<Subscription>>> bundlesLiveData;
    public final MutableLiveData<ErrorEvent> errorLiveData;
    public final AppConfig settings;
    /**
     * Read once from the app config at construction; when false, setService never reads the
     * repository's bundle subject.
     */
    public final boolean showBundles;

    public BundleViewModel(SubscriptionManager bundleRepo, ResourceProvider resourcesManager, ServiceCacheManager subscriptionRepository) {
        Intrinsics.checkNotNullParameter(bundleRepo, "bundleRepo");
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        this.bundleRepository = bundleRepo;
        this.resourcesManager = resourcesManager;
        this.subscriptionRepository = subscriptionRepository;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.purchaseDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.productLiveData = new MutableLiveData<>();
        this.subscriptionFlag = new MutableLiveData<>();
        this.loadingLiveData = new MutableLiveData<>();
        this.bundlesLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.settings = AppComponent3.getInstance().getConfig();
        this.showBundles = settings.features.bundlesEnabled;
        // reset() runs before any stream is subscribed, so the flags already hold false and
        // service is null when the first events arrive.
        reset();

        // If AppUtils.isFinalState accepts the download manager's current state, the manager is
        // restarted before this model subscribes to that state.
        if (AppUtils.isFinalState(DownloadManager.stateSubject.getValue())) {
            DownloadManager.getInstance().restart();
        }
        // Each stream is observed on the main thread, where LiveData.setValue may be called. These
        // subscriptions go into disposables and last until onCleared.
        disposables.add(DownloadManager.stateSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DownloadStateConsumer(this, 0)));
        disposables.add(RxBus.instance.listen(ServiceRecord.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventDispatcher(this, 1)));
        disposables.add(RxBus.instance.listen(ServiceChange.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ActionDispatcher(this, 0)));
        // A service that is already chosen at construction is applied at once; otherwise service
        // stays null until setService is called.
        Service selectedService = AppComponent3.getInstance().getServiceManager().getCurrentService();
        if (selectedService != null) {
            setService(selectedService);
        }
    }

    @Override
    public final void onCleared() {
        // Both containers are cleared, so no stream or purchase callback reaches this model after
        // it is cleared.
        this.disposables.clear();
        this.purchaseDisposables.clear();
    }

    public final void startPurchase(final Product product, final CompositeState model) {
        Service currentService = this.service;
        // Without a service, no purchase starts and the loading flag is not touched.
        if (currentService == null) {
            return;
        }
        // Loading is set before the request; both the completion path and the error path below set
        // it back to false.
        this.loadingLiveData.setValue(Boolean.TRUE);
        io.reactivex.disposables.CompositeDisposable purchaseDisposables1 = this.purchaseDisposables;
        SubscriptionManager bundleRepositoryVar = this.bundleRepository;
        int pid = product.id;
        Objects.requireNonNull(bundleRepositoryVar);
        Intrinsics.areEqual(currentService, bundleRepositoryVar.currentService);
        SubscribeAction subscriptionRequestVar = new SubscribeAction(pid, currentService);
        // The SubscribeAction for the product id and service runs on the IO scheduler, and results
        // come back on the main thread. On completion, ListItemRemover (built from the same
        // service, repository and id) runs before the observer's own callback.
        io.reactivex.Completable subscriptionCompletable = new io.reactivex.internal.operators.completable.CompletableFromAction(subscriptionRequestVar).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(new ListItemRemover(currentService, bundleRepositoryVar, pid));
        final BundleViewModel bundleViewModel = this;

        io.reactivex.functions.Action action = new ActionRunnable(bundleViewModel, 0);
        io.reactivex.functions.Consumer consumer = new ResultConsumer(bundleViewModel, product, model, 0);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second. Completion runs ActionRunnable kind 0, which only clears loading. An error runs
        // ResultConsumer kind 0, which clears loading and shows a retry dialog for the same
        // product and model.
        io.reactivex.internal.observers.CallbackCompletableObserver consumerObserver = new io.reactivex.internal.observers.CallbackCompletableObserver(consumer, action);

        subscriptionCompletable.subscribe(consumerObserver);
        // The observer is itself a Disposable, so keeping it in purchaseDisposables lets reset()
        // and onCleared() cancel a purchase in flight.
        purchaseDisposables1.add(consumerObserver);
    }

    public final void reset() {
        this.service = null;
        l_2.h(this.productLiveData);
        this.subscriptionFlag.setValue(false);
        this.loadingLiveData.setValue(false);
        l_2.h(this.bundlesLiveData);
        this.purchaseDisposables.clear();
    }

    /**
     * Returns true when the bundle list in bundlesLiveData holds an item whose cid and serviceName
     * both equal the arguments. The first pass finds the index of the first match, and the second
     * pass re-reads the LiveData and fetches that element. A missing resource, null data or no
     * match gives false. With items (cid "1", service "x") and ("2", "y"), the call ("2", "y")
     * finds index 1 and returns true, while ("2", "x") returns false.
     */
    public final boolean containsBundle(String cid, String serviceName) {
        Intrinsics.checkNotNullParameter(cid, "cid");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Resource<List<Subscription>> current = bundlesLiveData.getValue();
        int index = -1;
        if (current != null) {
            List<Subscription> bundles = current.getData();
            if (bundles != null) {
                int position = 0;
                for (Subscription item : bundles) {
                    if (Intrinsics.areEqual(item.cid, cid) && Intrinsics.areEqual(item.serviceName, serviceName)) {
                        index = position;
                        break;
                    }
                    position++;
                }
            }
        }
        Subscription foundItem = null;
        if (index != -1) {
            Resource<List<Subscription>> latest = bundlesLiveData.getValue();
            if (latest != null) {
                List<Subscription> bundles = latest.getData();
                if (bundles != null) {
                    foundItem = bundles.get(index);
                }
            }
        }
        return foundItem != null;
    }


    public final void showError(String message, Runnable action) {
        String string = this.resourcesManager.getString(R.string.error_dialog_title);
        // A null message falls back to the generic server-contact error text.
        String description = message == null ? this.resourcesManager.getString(R.string.error_contacting_server) : message;
        String okText =  this.resourcesManager.getString(R.string.btn_retry);
        String cancelText = this.resourcesManager.getString(R.string.btn_cancel);
        // The retry button carries the caller's action; the cancel button carries none.
        ErrorAction okAction = new ErrorAction(okText, action);
        ErrorAction cancelAction = new ErrorAction(cancelText, null);
        ErrorEvent errorEvent = new ErrorEvent(string, description, okAction,
                cancelAction);
        this.errorLiveData.setValue(errorEvent);
    }

    /**
     * Sets loading, then asks DownloadManager to download cid for the given service, with
     * forceRefresh passed through. The listener clears loading on both error and completion.
     */
    public final void loadService(final String cid, final Service service, final boolean forceRefresh) {
        this.loadingLiveData.setValue(true);
        DownloadManager.download(cid, false, forceRefresh, false,
                service, new DownloadManager.Listener() {
                    @Override
                    public final void onMessage(String downloadError) {
                        BundleViewModel.this.loadingLiveData.setValue(false);
                        BundleViewModel bundleViewModel = BundleViewModel.this;
                        String cidVarLoadService = cid;
                        Service serviceVarLoadService = service;
                        boolean forceRefreshVarLoadService = forceRefresh;
                        // On failure, the dialog's retry re-enters loadService through
                        // RetryRunnable with the same cid, service and forceRefresh.
                        bundleViewModel.showError(downloadError, new RetryRunnable(bundleViewModel, cidVarLoadService, serviceVarLoadService, forceRefreshVarLoadService));
                    }

                    @Override
                    public final void onComplete() {
                        BundleViewModel.this.loadingLiveData.setValue(false);
                    }
                });
    }

    public final void setService(Service service) {
        this.service = service;
        // subscriptionFlag is true only for a non-null service that is not anonymous.
        this.subscriptionFlag.setValue(service != null && !service.isAnonymous());
        this.bundleRepository.checkServiceChange();
        // With bundles disabled the combined stream pairs the service with a fixed Success built
        // from EmptyList.INSTANCE instead of the repository's subject.
        io.reactivex.subjects.BehaviorSubject subjectWithBundles = showBundles ? bundleRepository.bundleItemsSubject : io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Success<>(EmptyList.INSTANCE, false));
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.purchaseDisposables;
        // combineLatest emits a PairCombiner pair once both the subscription load and the bundle
        // subject have emitted, and again whenever either emits. TrialCallbacks receives each pair
        // for this service. The subscription sits in purchaseDisposables, so reset() ends it.
        compositeDisposable.add(io.reactivex.Observable.combineLatest(subscriptionRepository.loadSubscription(service), subjectWithBundles, PairCombiner.INSTANCE)
                .subscribe(new TrialCallbacks(this, service, 0)));
    }

    /**
     * Pairs the user's subscription state with the product/bundle pairs; equality compares both
     * fields.
     */
    public static final class CompositeState {
        public final SubscriptionState userSubscription;
        public final List<Pair<Product, Bundle>> bundleSubscriptions;

        public CompositeState(SubscriptionState subscriptionState, List<Pair<Product, Bundle>> bundleSubscriptions) {
            this.userSubscription = subscriptionState;
            this.bundleSubscriptions = bundleSubscriptions;
        }

        @Override
        public final String toString() {
            return android.support.v4.media.b_2.d(android.support.v4.media.b_2.f("CompositeViewModel(userSubscription=")
                    .append(this.userSubscription).append(", bundleSubscriptions="), this.bundleSubscriptions, ')');
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CompositeState)) {
                return false;
            }
            CompositeState compositeState = (CompositeState)other;
            if (!Intrinsics.areEqual(this.userSubscription, compositeState.userSubscription)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bundleSubscriptions, compositeState.bundleSubscriptions)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            SubscriptionState subscriptionState = this.userSubscription;
            int listHash = 0;
            // The hash is 31 times the subscription's hash plus the list's hash, with null
            // counting as 0. With both fields null, the hash is 0.
            int iHashCode = (subscriptionState == null ? 0 : subscriptionState.hashCode()) * 31;
            List<Pair<Product, Bundle>> list = this.bundleSubscriptions;
            if (list != null) {
                listHash = list.hashCode();
            }
            return iHashCode + listHash;
        }
    }
}

/*
 * Keeps the current service's subscription data in RxJava BehaviorSubjects and reloads it when the
 * service changes. checkServiceChange fetches bundles and the user's products on io threads into
 * bundlesState and articlesState. loadBundles then attaches catalog publications to the bundles.
 * Combined streams feed bundlesSubject, which holds the bundles the subscription state selects,
 * and bundleItemsSubject. The callbacks in this package capture the state value or service at
 * launch and drop results once those have moved on. The bundlesLoading and pendingReload flags
 * coordinate publication loads.
 */
package app.callbacks;

import android.content.Context;

import app.session.ServiceProvider;

import api.BundlesFetch;

import app.auth2.AuthCallable;

import vb.CallbackDispatcher;

import bus.RxBus;

import app.catalog.CallbackHandler;

import com.evsanor.pressreader.android.core.Service;
import fallbacks.ErrorFallback;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import consumers.StateConsumer;

import app.books.ServiceCacheManager;

import dispatch.EventDispatcher;

import errors.LoadFailureConsumer;

import events.LibraryEvent;
import events.ResponseMeta;
import events.ServiceChange;
import events.ServiceRecord;
import events.SyncEvent;

import app.transport.DispatchFunction;

import app.callbacks2.DispatchingConsumer;
import app.dispatch.EventConsumer;

import java.util.List;

import io.reactivex.Single;

import products.Product;

import records.RecordConsumer;

import app.core.Resource;

import io.reactivex.internal.observers.LambdaObserver;

import app.util.AppUtils;

public final class SubscriptionManager {
    /**
     * Set by checkServiceChange before any load starts. ResultConsumer and ListItemRemover compare
     * against it before emitting.
     */
    public Service currentService;
    /**
     * Set to true by loadBundles and cleared by ActionConsumer kind 0 when the result still
     * matches. checkServiceChange resets it when bundles reload.
     */
    public boolean bundlesLoading;
    /**
     * Set when reloadPendingBundles is called during a load. ActionConsumer kind 0 loads again if
     * that load returned FALSE.
     */
    public boolean pendingReload;
    /**
     * Both subscriptions to combined streams are disposed and replaced on reload, so only one of
     * each feeds the subjects at a time.
     */
    public LambdaObserver bundlesSubscription;
    public LambdaObserver stateSubscription;
    public final Context context;
    public final ServiceCacheManager subscriptionRepository;
    /**
     * Holds the one-shot fetches, the publication loads and the articlesState-to-packages bridge.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.BehaviorSubject<Resource<List<Bundle>>> bundlesState;
    public final io.reactivex.subjects.BehaviorSubject<Resource<List<Product>>> articlesState;
    public io.reactivex.subjects.BehaviorSubject<Resource<List<Bundle>>> bundlesSubject;
    public io.reactivex.subjects.BehaviorSubject<Resource<List<kotlin.Pair<Product, Bundle>>>> bundleItemsSubject;
    /** The catalogue bundles of the current service (bundlesState under the name the publication page reads). */
    public io.reactivex.subjects.BehaviorSubject<Resource<List<Bundle>>> bundles;
    /** The bundles the subscription state selects (bundlesSubject under the name the publication page reads). */
    public io.reactivex.subjects.BehaviorSubject<Resource<List<Bundle>>> selectiveBundles;
    /** The bundles the user holds (articlesState), one package per held product. */
    public io.reactivex.subjects.BehaviorSubject<Resource<List<app.packages.SubscriptionPackage>>> packages;

    public SubscriptionManager(Context context, ServiceCacheManager subscriptionRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        this.context = context;
        this.subscriptionRepository = subscriptionRepository;
        io.reactivex.disposables.CompositeDisposable eventSubscriptions = new io.reactivex.disposables.CompositeDisposable();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // All four subjects start as Loading, so subscribers and combineLatest always have a first
        // value.
        bundlesState = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Loading<>());
        articlesState = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Loading<>());
        bundlesSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Loading<>());
        bundleItemsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Loading<>());
        // The page-facing names: bundles are the service's catalogue bundles, selectiveBundles the
        // ones the subscription state selects, packages the bundles the user holds.
        bundles = bundlesState;
        // These are the same subject objects and not copies, as long as neither original field is
        // reassigned.
        selectiveBundles = bundlesSubject;
        packages = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Loading<>());
        // packages follows articlesState: each state is mapped with the products in its data
        // turned into packages by SubscriptionPackage.fromProducts.
        disposables.add(articlesState.subscribe(state -> packages.onNext(state.map(app.packages.SubscriptionPackage.fromProducts(state.getData())))));
        // Each RxBus event type is handled on the main thread by a consumer that gets this manager
        // and a kind code.
        eventSubscriptions.add(RxBus.instance.listen(ServiceChange.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DispatchingConsumer(this, 13)));
        eventSubscriptions.add(RxBus.instance.listen(ServiceRecord.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventConsumer(this, 9)));
        eventSubscriptions.add(RxBus.instance.listen(SyncEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, 9)));
        eventSubscriptions.add(RxBus.instance.listen(ResponseMeta.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventDispatcher(this, 10)));
        eventSubscriptions.add(RxBus.instance.listen(LibraryEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RecordConsumer(this, 10)));
        // Runs the first load for whatever service is current at construction. With no current
        // service nothing loads until a later call.
        checkServiceChange();
    }

    public final void checkServiceChange() {
        Service service = ServiceProvider.getCurrentService();
        // Without a current service, all state, including currentService, is left as it was.
        if (service == null) {
            return;
        }
        boolean serviceChanged = !kotlin.jvm.internal.Intrinsics.areEqual(service, currentService);
        // Example: on the first call currentService is null, so serviceChanged is true and both
        // loads start. For the same service, a load starts again only once AppUtils.isFinalState
        // accepts the subject's value.
        boolean reloadBundles = serviceChanged || AppUtils.isFinalState(bundlesState.getValue());
        boolean reloadArticles = serviceChanged || AppUtils.isFinalState(articlesState.getValue());
        // Set before any load, so the service checks in the callbacks compare against the new
        // service.
        currentService = service;
        if (reloadBundles) {
            bundlesLoading = false;
            pendingReload = false;
            // This exact value is read back on the next line and given to ResultHandler kind 0.
            // That is how a fetch overtaken by a later reload is recognised.
            bundlesState.onNext(new Resource.Cached<>(null, 3));
            Resource<List<Bundle>> state = bundlesState.getValue();
            io.reactivex.disposables.CompositeDisposable composite = disposables;
            BundlesFetch fetch = new BundlesFetch(service, 0);
            Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(fetch).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ErrorFallback fallback = ErrorFallback.INSTANCE;
            // An error from the fetch is replaced with the value ErrorFallback returns.
            Single guarded = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(single, fallback, null);
            ResultHandler onSuccess = new ResultHandler(state, this, service, 0);
            MultiCallbackListener onError = new MultiCallbackListener(state, this, 0);
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
            guarded.subscribe(observer);
            composite.add(observer);
        }
        if (reloadArticles) {
            Resource.Cached<List<Product>> loading = new Resource.Cached<>(null, 3);
            articlesState.onNext(loading);
            io.reactivex.disposables.CompositeDisposable composite = disposables;
            AuthCallable callable = new AuthCallable(service, 3);
            // retry() with no count resubscribes after every error, so the products call repeats
            // until it succeeds or the observer is disposed.
            Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retry().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            StateConsumer onSuccess = new StateConsumer(this, loading, 3);
            CallbackHandler onError = new CallbackHandler(this, loading, 1);
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribe(observer);
            composite.add(observer);
        }
        if (reloadBundles || reloadArticles) {
            LambdaObserver subscription = stateSubscription;
            if (subscription != null) {
                io.reactivex.internal.disposables.DisposableHelper.dispose(subscription);
            }
            // combineLatest emits once both subjects have a value, which is at once since both
            // always hold one. ResultConsumer kind 1 forwards each pair to bundleItemsSubject for
            // this service.
            stateSubscription = (LambdaObserver) io.reactivex.Observable.combineLatest(bundlesState, articlesState, DispatchFunction.CREATE_RESULT).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this, service, 1));
        }
        if (serviceChanged) {
            LambdaObserver subscription = bundlesSubscription;
            if (subscription != null) {
                io.reactivex.internal.disposables.DisposableHelper.dispose(subscription);
            }
            // ResultConsumer kind 0 reads each combined Resource's data as a Pair of
            // SubscriptionState and bundle list. It filters the bundles into bundlesSubject.
            bundlesSubscription = (LambdaObserver) io.reactivex.Observable.combineLatest(subscriptionRepository.loadSubscription(service), bundlesState, DispatchFunction.MERGE_BUNDLES).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this, service, 0));
        } else if (AppUtils.isFinalState(bundlesSubject.getValue())) {
            // For the same service the existing combined subscription keeps running. The return
            // value of this call is not used.
            subscriptionRepository.loadSubscription(service);
        }
    }

    /**
     * Captures bundlesState's value before starting, so ActionConsumer kind 0 can drop a result
     * once the state has changed. BundleLoadTask runs on the computation scheduler, and its
     * Boolean is handled on the main thread.
     */
    public final void loadBundles(Service service, List<Bundle> list) {
        Resource<List<Bundle>> state = bundlesState.getValue();
        bundlesLoading = true;
        pendingReload = false;
        io.reactivex.disposables.CompositeDisposable composite = disposables;
        BundleLoadTask task = new BundleLoadTask(service, this, list);
        Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(task).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ActionConsumer onSuccess = new ActionConsumer(this, state, list, service, 0);
        LoadFailureConsumer onError = new LoadFailureConsumer(this, state, 2);
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
        single.subscribe(observer);
        composite.add(observer);
    }

    /**
     * Starts a publication load for the bundles already in bundlesState, or defers it while one is
     * running. It does nothing when the state has no data or any bundle already has publications.
     * Example: bundles A with no publications and B with two give no load.
     */
    public final void reloadPendingBundles() {
        Service service = ServiceProvider.getCurrentService();
        if (service == null) {
            return;
        }
        Resource<List<Bundle>> state = bundlesState.getValue();
        List<Bundle> list;
        if (state != null) {
            list = state.getData();
        } else {
            list = null;
        }
        if (list != null) {
            boolean load = false;
            if (bundlesLoading) {
                // Deferred: ActionConsumer kind 0 calls loadBundles again if the running load
                // returns FALSE.
                pendingReload = true;
            } else {
                // Load only while no bundle has its publications attached yet
                load = true;
                Resource<List<Bundle>> current = bundlesState.getValue();
                if (current != null) {
                    Iterable<Bundle> loaded = current.getData();
                    if (loaded != null) {
                        for (Bundle bundle : loaded) {
                            if (!bundle.publications.isEmpty()) {
                                load = false;
                                break;
                            }
                        }
                    }
                }
            }
            if (load) {
                loadBundles(service, list);
            }
        }
    }

    /** Reloads the bundles when the service changed or the last load finished (checkServiceChange). */
    public final void refresh() {
        checkServiceChange();
    }
}

package app.callbacks;

import android.content.Context;

import androidx.fragment.app.l_2;

import api.BundlesFetch;

import app.auth2.AuthCallable;

import bundles.CallbackDispatcher;

import bus.EventBus;

import catalog.StateErrorConsumer;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ErrorFallback;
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
import handlers.EventConsumer;

import java.util.List;

import kn.u_2;

import products.Product;

import records.RecordConsumer;

import resources.Resource;

import rn.k_2;

import app.util.AppUtils;

/**
 * Tracks bundles and products for the current service and reloads them on bus events. Results from
 * older services or older states are discarded.
 */
public final class SubscriptionManager {
    public Service currentService;
    /**
     * Set while a BundleLoadTask runs. pendingReload records a reload request that arrived during
     * that time.
     */
    public boolean bundlesLoading;
    public boolean pendingReload;
    public k_2 bundlesSubscription;
    public k_2 stateSubscription;
    public final Context context;
    public final ServiceCacheManager subscriptionRepository;
    public final mn.a_2 disposables;
    public final ho.a_2<Resource<List<Bundle>>> bundlesState;
    public final ho.a_2<Resource<List<Product>>> articlesState;
    public ho.a_2<Resource<List<Bundle>>> bundlesSubject;
    public ho.a_2<Resource<List<ko.h_2<Product, Bundle>>>> bundleItemsSubject;

    public SubscriptionManager(Context context, ServiceCacheManager subscriptionRepository) {
        xo.i_2.f(context, "context");
        xo.i_2.f(subscriptionRepository, "subscriptionRepository");
        this.context = context;
        this.subscriptionRepository = subscriptionRepository;
        mn.a_2 eventSubscriptions = new mn.a_2();
        disposables = new mn.a_2();
        // All four states start as Loading until the first load reports.
        bundlesState = ho.a_2.t(new Resource.Loading<>());
        articlesState = ho.a_2.t(new Resource.Loading<>());
        bundlesSubject = ho.a_2.t(new Resource.Loading<>());
        bundleItemsSubject = ho.a_2.t(new Resource.Loading<>());
        eventSubscriptions.b(EventBus.instance.listen(ServiceChange.class).k(ln.a_2.a()).l(new DispatchingConsumer(this, 13)));
        eventSubscriptions.b(EventBus.instance.listen(ServiceRecord.class).k(ln.a_2.a()).l(new EventConsumer(this, 9)));
        eventSubscriptions.b(EventBus.instance.listen(SyncEvent.class).k(ln.a_2.a()).l(new CallbackDispatcher(this, 9)));
        eventSubscriptions.b(EventBus.instance.listen(ResponseMeta.class).k(ln.a_2.a()).l(new EventDispatcher(this, 10)));
        eventSubscriptions.b(EventBus.instance.listen(LibraryEvent.class).k(ln.a_2.a()).l(new RecordConsumer(this, 10)));
        checkServiceChange();
    }

    /**
     * Does nothing while there is no current service.
     */
    public final void checkServiceChange() {
        Service service = l_2.d();
        if (service == null) {
            return;
        }
        boolean serviceChanged = !xo.i_2.a(service, currentService);
        // Reload when the service changed or the previous load reached a final state.
        boolean reloadBundles = serviceChanged || AppUtils.isFinalState(bundlesState.u());
        boolean reloadArticles = serviceChanged || AppUtils.isFinalState(articlesState.u());
        // Set before the callbacks are created, so their current-service checks compare against
        // this service.
        currentService = service;
        if (reloadBundles) {
            // The flags are reset, and the new state published next makes any in-flight bundle
            // result fail its state check.
            bundlesLoading = false;
            pendingReload = false;
            bundlesState.c(new Resource.Cached<>(null, 3));
            // Captured after publishing, so the callbacks compare against exactly this state.
            Resource<List<Bundle>> state = bundlesState.u();
            mn.a_2 composite = disposables;
            BundlesFetch fetch = new BundlesFetch(service, 0);
            u_2 single = new xn.n_2<>(fetch).F(go.a_2.c).u(ln.a_2.a());
            ErrorFallback fallback = ErrorFallback.instance;
            u_2 guarded = new xn.s_2<>(single, fallback, null);
            ResultHandler onSuccess = new ResultHandler(state, this, service, 0);
            LoadErrorConsumer onError = new LoadErrorConsumer(state, this, 0);
            rn.g_2 observer = new rn.g_2<>(onSuccess, onError);
            guarded.d(observer);
            composite.b(observer);
        }
        if (reloadArticles) {
            Resource.Cached<List<Product>> loading = new Resource.Cached<>(null, 3);
            articlesState.c(loading);
            mn.a_2 composite = disposables;
            AuthCallable callable = new AuthCallable(service, 3);
            u_2 single = new xn.n_2<>(callable).F(go.a_2.c).y().u(ln.a_2.a());
            StateConsumer onSuccess = new StateConsumer(this, loading, 3);
            StateErrorConsumer onError = new StateErrorConsumer(this, loading, 1);
            rn.g_2 observer = new rn.g_2<>(onSuccess, onError);
            single.d(observer);
            composite.b(observer);
        }
        // The old combined subscription is disposed before its replacement is made, so only one
        // consumer stays active.
        if (reloadBundles || reloadArticles) {
            k_2 subscription = stateSubscription;
            if (subscription != null) {
                on.b_2.dispose(subscription);
            }
            stateSubscription = (k_2) kn.o_2.e(bundlesState, articlesState, DispatchFunction.CREATE_RESULT).n(ln.a_2.a()).o(new ResultConsumer(this, service, 1));
        }
        // The bundle subscription is rebuilt only on a service switch. Otherwise a final
        // bundlesSubject just triggers a new repository load.
        if (serviceChanged) {
            k_2 subscription = bundlesSubscription;
            if (subscription != null) {
                on.b_2.dispose(subscription);
            }
            bundlesSubscription = (k_2) kn.o_2.e(subscriptionRepository.loadService(service), bundlesState, DispatchFunction.MERGE_BUNDLES).n(ln.a_2.a()).o(new ResultConsumer(this, service, 0));
        } else if (AppUtils.isFinalState(bundlesSubject.u())) {
            subscriptionRepository.loadService(service);
        }
    }

    /**
     * Attaches catalog publications in the background. The state is read first so the result can
     * be matched to it.
     */
    public final void loadBundles(Service service, List<Bundle> list) {
        Resource<List<Bundle>> state = bundlesState.u();
        bundlesLoading = true;
        pendingReload = false;
        mn.a_2 composite = disposables;
        BundleLoadTask task = new BundleLoadTask(service, this, list);
        u_2 single = new xn.n_2<>(task).F(go.a_2.b).u(ln.a_2.a());
        ActionConsumer onSuccess = new ActionConsumer(this, state, list, service, 0);
        LoadFailureConsumer onError = new LoadFailureConsumer(this, state, 2);
        rn.g_2 observer = new rn.g_2<>(onSuccess, onError);
        single.d(observer);
        composite.b(observer);
    }

    /**
     * Does nothing without a service or loaded bundle data. During a load it only sets
     * pendingReload.
     */
    public final void reloadPendingBundles() {
        Service service = l_2.d();
        if (service == null) {
            return;
        }
        Resource<List<Bundle>> state = bundlesState.u();
        List<Bundle> list;
        if (state != null) {
            list = state.getData();
        } else {
            list = null;
        }
        if (list != null) {
            boolean load = false;
            if (bundlesLoading) {
                pendingReload = true;
            } else {
                // Load only while no bundle has its publications attached yet
                load = true;
                Resource<List<Bundle>> current = bundlesState.u();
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
            // A load runs only while no bundle has publications attached yet.
            if (load) {
                loadBundles(service, list);
            }
        }
    }
}

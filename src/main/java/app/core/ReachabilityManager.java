/*
 * Keeps the set of services found reachable and answers which services are available, preferred or
 * reachable, working from copies of that set. ReachabilityCheckTask fills the set on its own task
 * runner. reachableServices is shared across threads, and every read or write in this class locks
 * on it. A pass is queued at construction. Another is queued when data older than five minutes is
 * read, either through getAvailableServices dropping unlisted services or through a first listener
 * subscribing. Changes reach listeners through reachableSubject on the main thread.
 */
package app.core;

import app.api.AuthResult;
import app.callbacks2.DispatchingConsumer;
import app.di.AppComponent3;
import app.dispatch.CallbackRouter;
import app.func.PropertyFunction;
import logging.Logger2;
import events.ServiceChange;
import events.ServiceRecord;
import app.rx.ServiceRefreshFunction;
import com.evsanor.pressreader.android.core.Service;
import io.reactivex.disposables.Disposable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import lazy.Results;
import io.reactivex.internal.operators.flowable.FlowableMap;
import bus.RxBus;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ReachabilityManager {
    public final TaskRunner reachabilityScheduler = new TaskRunner("ServiceReachability", 1, 1);
    public final AuthResult reachabilityService;
    public final ArrayList reachableServices;
    public final PublishSubject<List<Service>> reachableSubject;
    public final ServiceManager serviceManager;
    public final Disposable serviceObservable;
    public final Disposable accountObservable;
    public final Disposable networkSubscription;
    /**
     * Set at the start of each pass and 0 until the first one. The five-minute staleness checks
     * compare against it.
     */
    public long lastUpdateTime;
    /**
     * Time of the last general reachability probe. forceRefresh and forced tasks reset it to 0 so
     * that the next probe runs.
     */
    public long lastCheckTime;
    /**
     * Result of that probe, used by isCurrentServiceActive when the service manager lists no
     * services.
     */
    public boolean reachable;

    public ReachabilityManager(AuthResult reachabilityService, ServiceManager serviceManager) {
        this.reachabilityService = reachabilityService;
        this.serviceManager = serviceManager;
        reachableSubject = PublishSubject.create();
        // Network changes, ServiceChange events and the services carried by ServiceRecord events
        // are all delivered to handlers bound to this manager. The bus subscriptions are made on
        // the IO scheduler.
        networkSubscription = NetworkUtils.subscribeNetworkChanges(new CallbackRouter(this, 3));
        reachableServices = new ArrayList();
        this.accountObservable = (Disposable) RxBus.instance.listen(ServiceChange.class).subscribeOn(Schedulers.io()).subscribe(new DispatchingConsumer(this, 8));
        this.serviceObservable = (Disposable) (new FlowableMap(RxBus.instance.listen(ServiceRecord.class), new PropertyFunction(ServiceFieldGetter.INSTANCE, 4))).subscribeOn(Schedulers.io()).subscribe(new ServiceRefreshFunction(this, 5));
        scheduleRefresh(this);
    }

    public static void scheduleRefresh(ReachabilityManager manager) {
        if (AppComponent3.getInstance() != null) {
            TaskRunner scheduler = manager.reachabilityScheduler;
            ReachabilityCheckTask task = new ReachabilityCheckTask(manager, false);
            scheduler.submit((TaskRunner.ExecutableTask) task);
        }

    }

    /**
     * Unavailable services are never added, so a server whose services are all unavailable gets no
     * entry.
     */
    public final void addToServerMap(Map<String, List<Service>> servers, String serverUrl, Service service) {
        if (!service.isAvailable) {
            return;
        }

        if (!servers.containsKey(serverUrl)) {
            servers.put(serverUrl, (new LinkedList()));
        }

        List<Service> list = servers.get(serverUrl);
        if (list != null) {
            list.add(service);
        }

    }

    /**
     * Only the first service of each server's list is probed, with a 3000 ms timeout, and the
     * whole list follows that result. A forced pass needs a live answer. Otherwise a service
     * updated within the last five minutes keeps its group even when the probe fails.
     */
    public final void collectReachable(List<Service> reachables, Map<String, List<Service>> serviceMapToUse, boolean forced) {
        Iterator iterator = serviceMapToUse.values().iterator();
        Service service;
        boolean reachableNow;
        while (iterator.hasNext()) {
            List<Service> l = (List) iterator.next();
            service = (Service) l.get(0);
            reachableNow = this.reachabilityService.isReachable(service, 3000);
            if (forced){
                if (reachableNow) {
                    reachables.addAll(l);
                }
            } else if (Math.abs(service.lastUpdated - System.currentTimeMillis()) <= 300000L || reachableNow) {
                reachables.addAll(l);
            }
        }
    }

    public final void forceRefresh() {
        lastCheckTime = 0L;
        if (AppComponent3.getInstance() != null) {
            TaskRunner scheduler = this.reachabilityScheduler;
            ReachabilityCheckTask task = new ReachabilityCheckTask(this, true);
            scheduler.submit((TaskRunner.ExecutableTask) task);
        }

    }

    /**
     * Works on a copy of the set. Services the service manager no longer lists are dropped, and
     * any drop may queue a refresh. With selectedOnly, unselected services are removed only if a
     * selected one remains: [A selected, B] gives [A], while an all-unselected [B, C] stays [B,
     * C].
     */
    public final List<Service> getAvailableServices(boolean selectedOnly) {
        boolean changedToAvailable = false;
        boolean hasSelectedService = false;
        ArrayList result;
        synchronized (reachableServices) {
            result = new ArrayList(reachableServices);
        }
        List<Service> allServices = serviceManager.getAllServices();

        int i = 0;
        int index = 0;
        while (index < result.size()) {
            Service s = (Service) result.get(index);
            if (!allServices.contains(s)) {
                result.remove(index);
                changedToAvailable = true;
                continue;
            }
            hasSelectedService |= s.selected;
            index++;
        }

        if (changedToAvailable) {
            refreshIfStale();
        }

        if (selectedOnly && hasSelectedService && !(result.isEmpty())) {
            while (i < result.size()) {
                if (!((Service) result.get(i)).selected) {
                    result.remove(i);
                } else {
                    ++i;
                }
            }
        }

        return result;
    }

    /**
     * The order of choice is: the first selected available service when a selected one is
     * reachable, then the fallback service, then the most recent one, then the first available
     * one. With nothing available it returns the fallback, or the most recent when there is no
     * fallback, and either of these may be null.
     */
    public final Service getPreferredService() {
        List<Service> available = this.getAvailableServices(true);
        if (hasSelectedReachable()) {
            Iterator iterator = ((List) available).iterator();

            while (iterator.hasNext()) {
                Service service = (Service) iterator.next();
                if (service.selected) {
                    return service;
                }
            }
        }

        Service fallbackService = this.serviceManager.getFallbackService();
        Service mostRecentService = this.serviceManager.getMostRecent();
        if (!((List) available).isEmpty()) {
            if (!CollectionsKt.contains(available, fallbackService));
            else return fallbackService;

            if (!CollectionsKt.contains(available, mostRecentService)) return (Service) ((List) available).get(0);
            else return mostRecentService;
        }

        return fallbackService == null ? mostRecentService : fallbackService;
    }

    /** No network, or no service can be reached. */
    public final boolean isOffline() {
        return !NetworkUtils.isNetworkConnected() || getAvailableServices(false).isEmpty();
    }

    public final boolean hasSelectedReachable() {
        Iterator iterator = serviceManager.getAllServices().iterator();

        while (iterator.hasNext()) {
            Service s = (Service) iterator.next();
            if (s.selected && isReachable(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the device is online, some service is reachable, no selected service is, and
     * the fallback service exists and is marked available.
     */
    public final boolean needsServiceSwitch() {
        if (NetworkUtils.isNetworkConnected()) {
            if (!getAvailableServices(false).isEmpty() && !hasSelectedReachable() && this.serviceManager.getFallbackService() != null) {
                Service fallback = this.serviceManager.getFallbackService();
                return fallback != null && fallback.isAvailable;
            }
        }

        return false;
    }

    /**
     * Membership test done under the lock; an empty set gives false.
     */
    public final boolean isReachable(Service service) {
        boolean result = false;
        synchronized (reachableServices) {
            if (!reachableServices.isEmpty() && CollectionsKt.contains(reachableServices, service)) {
                result = true;
            }
            return result;
        }
    }

    public final Disposable subscribe(ReachabilityListener listener) {
        Disposable subscription;
        synchronized (reachableSubject) {
            // Nobody is listening yet, so the cached state may be outdated
            if (!reachableSubject.hasObservers()) {
                this.refreshIfStale();
            }
            // Values arrive on the main thread, and only those published after subscribing,
            // because reachableSubject replays nothing.
            subscription = reachableSubject.observeOn(AndroidSchedulers.mainThread()).forEach(listener);
        }

        return subscription;
    }

    public final void refreshIfStale() {
        // Stale means more than 300000 ms (five minutes) since the last pass began. Taking the
        // absolute value also treats a clock that was set back as stale.
        if (Math.abs(System.currentTimeMillis() - lastUpdateTime) > 300000L) {
            scheduleRefresh(this);
        }
    }

    public final List<Service> getFilteredServices() {
        return getAvailableServices(true);
    }

    public final boolean isCurrentServiceActive() {
        if (!NetworkUtils.isNetworkConnected()) {
            return false;
        }
        Iterator iterator = getAvailableServices(false).iterator();
        // Online with services available, the answer depends only on the first one: true when it
        // is not selected. With none available, it is whether the fallback is reachable, or, when
        // the service manager lists no services, the last general probe result.
        return iterator.hasNext() ? !((Service) iterator.next()).selected : !(serviceManager.getAllServices().isEmpty()) ? isReachable(serviceManager.getFallbackService()) : reachable;
    }

    /**
     * Sorts the list passed in, in place, and returns it. The preferred service is added if
     * missing, and the list is ordered by ServiceOnlineComparator over the available services. The
     * preferred one moves to the front only when it is available.
     */
    public final List<Service> sortWithPreferred(List<Service> services, Service preferred) {
        List available = getAvailableServices(false);
        if (preferred != null && !services.contains(preferred)) {
            services.add(preferred);
        }

        CollectionsKt.sortWith((List) services, (Comparator) (new ServiceOnlineComparator(available)));
        if (preferred != null && available.contains(preferred)) {
            services.remove(preferred);
            services.add(0, preferred);
        }

        return services;
    }

    /**
     * The copy is taken under the lock but published outside it, on the calling thread. Any
     * failure is logged and returned as a Kotlin Result failure instead of being thrown; otherwise
     * the result is Unit.
     */
    public final Object publishReachableServices() {
        Object result;
        try {
            ArrayList snapshot;
            synchronized (reachableServices) {
                snapshot = new ArrayList(reachableServices);
            }
            reachableSubject.onNext(snapshot);
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }

        Throwable error = Results.exceptionOrNull(result);
        if (error != null) {
            Logger2.logTag.error(error);
        }

        return result;
    }

    public interface ReachabilityListener extends Consumer<List<? extends Service>> {
    }
}

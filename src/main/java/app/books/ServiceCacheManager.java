/*
 * Caches a per-service subscription-state stream and drives its refresh. The constructor
 * subscribes to four RxBus event types on the main thread, passing this manager to each handler.
 * It keeps those subscriptions in the same CompositeDisposable as the status requests, so
 * disposing it ends all of them. loadSubscription creates or reuses a service's subject. Only when
 * that subject's value counts as final does it push a Cached value and start a status request; the
 * request's success and error handlers get the same service and subject.
 */
package app.books;

import android.content.Context;

import com.evsanor.pressreader.android.core.Service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import analytics.ActionDispatcher;

import bus.RxBus;

import vb.CallbackDispatcher;
import callbacks.ErrorCallbackDispatcher;

import dispatch.EventDispatcher;

import io.reactivex.disposables.CompositeDisposable;

import events.ResponseEvent;
import events.ServiceChange;
import events.ServiceRecord;
import events.SubscriptionEvent;

import handlers.SubscriptionLoadedHandler;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;

import app.core.Resource;
import app.core.ServiceCache;
import app.core.SubscriptionState;

import app.dispatch.CallbackRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.SubscriptionApi;

import io.reactivex.subjects.BehaviorSubject;

import app.util.AppUtils;

/**
 * Keeps one BehaviorSubject per Service holding that service's subscription state. Observers and
 * requests are kept in one CompositeDisposable.
 */
public final class ServiceCacheManager extends bundles.BundleRepository {
    public final Context context;
    public final ServiceCache repository;
    public final CompositeDisposable disposables;
    /**
     * A HashMap keyed by Service, so lookups rely on Service's equals and hashCode. It is not
     * synchronized; the bus events and status results that feed it are observed on the main
     * thread.
     */
    public final HashMap<Service, BehaviorSubject<Resource<SubscriptionState>>> cachesByService;

    public ServiceCacheManager(Context context2, ServiceCache serviceCache) {
        this.context = context2;
        this.repository = serviceCache;
        this.disposables = new CompositeDisposable();
        this.cachesByService = new HashMap<>();
        // observeOn moves each bus event onto the Android main thread before its handler runs.
        this.disposables.add(RxBus.instance.listen(ServiceChange.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, 15)));
        this.disposables.add(RxBus.instance.listen(ServiceRecord.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventDispatcher(this, 15)));
        this.disposables.add(RxBus.instance.listen(ResponseEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionDispatcher(this, 9)));
        this.disposables.add(RxBus.instance.listen(SubscriptionEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackRouter(this, 11)));
    }

    // Drops cached entries of services that are no longer known
    public final void pruneRemovedServices() {
        // Each key is checked with contains, that is with equals, against the current service
        // list. Removing through the iterator avoids ConcurrentModificationException.
        List<Service> list = this.repository.getAllServices();
        Iterator iterator = this.cachesByService.entrySet().iterator();
        while (iterator.hasNext()) {
            Object key = ((Map.Entry) iterator.next()).getKey();
            if (!list.contains(key)) {
                iterator.remove();
            }
        }
    }

    public final BehaviorSubject<Resource<SubscriptionState>> loadSubscription(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = getOrCreate(service);
        // When isFinalState is false for the current value, the subject is returned as is and no
        // request starts.
        if (AppUtils.isFinalState(subject.getValue())) {
            // Subscribers get this Cached value before the request's result reaches the subject
            // through the handlers.
            subject.onNext(new Resource.Cached<>(null, 3));
            CompositeDisposable bag = this.disposables;
            Single stream = SubscriptionApi.subscriptionStatusAsync(service).observeOn(AndroidSchedulers.mainThread());
            SubscriptionLoadedHandler onSuccess = new SubscriptionLoadedHandler(this, service, subject);
            ErrorCallbackDispatcher onError = new ErrorCallbackDispatcher(this, service, subject, 1);
            // ConsumerSingleObserver sends success and error to the two handlers and is itself a
            // Disposable, so it can go into the composite.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            stream.subscribe(observer);
            // Adding the observer to the shared composite ties the request to the same disposal as
            // the bus subscriptions.
            bag.add(observer);
        }
        return subject;
    }

    public final BehaviorSubject<Resource<SubscriptionState>> getOrCreate(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = get(service);
        if (subject == null) {
            // A BehaviorSubject replays its latest value, so anyone who subscribes gets Loading at
            // once until something else is pushed.
            subject = BehaviorSubject.createDefault(new Resource.Loading<>());
            this.cachesByService.put(service, subject);
        }
        return subject;
    }

    public final BehaviorSubject<Resource<SubscriptionState>> get(Service service) {
        // Returns null for an unknown service; unlike getOrCreate, it never inserts.
        return this.cachesByService.get(service);
    }

    /** The service's subscription subject, or null when none was made for it. */
    public final BehaviorSubject<Resource<SubscriptionState>> getSubscriptionSubject(Service service) {
        return get(service);
    }
}

/*
 * Caches newspaper catalogs as one Resource per NewspaperFilter and loads missing ones in the
 * background. While a filter's load runs, loadCatalog marks its entry Cached, and a further
 * request for that filter only sets its loading flag. When the load ends, CatalogUpdateConsumer
 * stores the result, calls back, and reloads once if the flag was set. The constructor subscribes
 * to four service events on the event bus, each delivered on the main thread. reset cancels
 * running loads and empties both maps.
 */
package catalog2;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.auth2.AuthCallable;

import app.callbacks.ActionConsumer;

import app.catalog.Publication;

import app.core.Resource;

import app.di.AppComponent3;

import app.dispatch.CallbackRouter;

import app.dispatch4.StateCallback;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;

import bus.RxBus;

import kotlin.jvm.functions.Function1;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.Unit;

import app.dispatch.EventConsumer;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import events.ServiceChange;
import app.events.ServiceEvent;
import events.ServiceRecord;
import events.ServiceUpdatedEvent;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleFlatMap;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CatalogRepository {

    public final HashMap<NewspaperFilter, Resource<List<Publication>>> catalogs;

    /**
     * TRUE means loadCatalog was called again while a load for that filter was running, so one
     * more load follows when the current one finishes.
     */
    public final HashMap<NewspaperFilter, Boolean> loadingFlags;

    public final CompositeDisposable disposables;

    /**
     * Loads are kept apart from the bus subscriptions in disposables, so reset can cancel them
     * without dropping the bus listeners.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();

    public final Lazy catalogManager;

    public CatalogRepository() {

        this.disposables = new CompositeDisposable();

        this.catalogManager = (Lazy) LazyKt.lazy(ManagerProvider.INSTANCE);

        this.catalogs = new HashMap();

        this.loadingFlags = new HashMap();

        this.disposables.add(RxBus.instance.listen(ServiceRecord.class).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new CallbackRouter(this, 26)));

        this.disposables.add(RxBus.instance.listen(ServiceChange.class).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new StateCallback(this, 6)));

        this.disposables.add(RxBus.instance.listen(ServiceEvent.class).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SwitchingCallback(this, 4)));

        this.disposables.add(RxBus.instance.listen(ServiceUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new EventConsumer(this, 26)));

    }

    /**
     * clear disposes the running loads but leaves loadDisposables usable for later loadCatalog
     * calls. Disposed loads never reach their consumers, so none of them writes back into the maps
     * after the reset.
     */
    public final void reset() {

        this.loadingFlags.clear();

        clearCache();

        this.loadDisposables.clear();

    }

    public final void removeMatching(Function1<? super NewspaperFilter, Boolean> predicate) {

        Set<NewspaperFilter> keys = this.catalogs.keySet();

        Intrinsics.checkNotNullExpressionValue(keys, "newspapers.keys");

        ArrayList arrayList = new ArrayList();

        // Matching keys are collected first and removed afterwards, because removing from the map
        // while iterating its key set would throw ConcurrentModificationException.
        // FavoritesFilterPredicate.INSTANCE fits here as a predicate.
        for (Object obj : keys) {

            if (((Boolean) ((Function1) predicate).invoke(obj)).booleanValue()) {

                arrayList.add(obj);

            }

        }

        Iterator it = arrayList.iterator();

        while (it.hasNext()) {

            NewspaperFilter filter = (NewspaperFilter) it.next();

            this.catalogs.remove(filter);

            this.loadingFlags.remove(filter);

        }

    }

    // Drops catalogs whose first service is no longer available; pending reload flags are cleared for all.
    public final void removeUnavailable() {

        List<Service> services = AppComponent3.getInstance().getServiceManager().getVisibleServices();

        Iterator<Map.Entry<NewspaperFilter, Resource<List<Publication>>>> it = this.catalogs.entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry<NewspaperFilter, Resource<List<Publication>>> next = it.next();

            // first throws on a filter with no services. The cast below needs getVisibleServices
            // to return an ArrayList.
            Object firstService = CollectionsKt.first(next.getKey().services);

            if (!((ArrayList) services).contains(firstService)) {

                it.remove();

            }

            this.loadingFlags.remove(next.getKey());

        }

    }

    public final void clearCache() {

        this.catalogs.clear();

    }

    public final Resource<List<Publication>> loadCatalog(NewspaperFilter filter, Function1<? super Resource<List<Publication>>, Unit> callback) {

        Resource<List<Publication>> resource = this.catalogs.get(filter);

        // A Cached entry means a load is already running, so only the reload flag is set and the
        // cached value is returned unchanged.
        if (resource instanceof Resource.Cached) {

            this.loadingFlags.put(filter, Boolean.TRUE);

        } else if (AppUtils.needsLoading(resource)) {

            Resource<List<Publication>> resource2 = this.catalogs.get(filter);

            if (resource2 == null) {

                resource2 = new Resource.Loading();

            }

            // Without a service, no load starts and nothing is stored, and the method returns
            // whatever the map held, which may be null.
            Service service = !filter.services.isEmpty() ? filter.services.get(0) : null;

            if (service != null) {

                // Storing the Cached form before subscribing sends any call that arrives during
                // the load into the reload-flag branch above.
                this.catalogs.put(filter, Resource.cachedDefaults(resource2, null, false, 3, null));

                // This new list becomes the sentinel that CatalogFunction returns when the auth
                // step yields true. CatalogUpdateConsumer compares results to it by identity.
                ArrayList arrayList = new ArrayList();

                CompositeDisposable disposables = this.loadDisposables;

                AuthCallable callable = new AuthCallable(service, 4);

                SingleFromCallable single = new SingleFromCallable(callable);

                CatalogFunction mapper = new CatalogFunction(arrayList, this, filter, 0);

                // The auth callable runs on the computation scheduler, and results and errors are
                // handled on the main thread.
                Single stream = new SingleFlatMap<>(single, mapper)

                        .subscribeOn(Schedulers.computation())

                        .observeOn(AndroidSchedulers.mainThread());

                // On success, the consumer stores the result and invokes the callback. On error,
                // ActionConsumer receives the resource held before the load and the same callback.
                CatalogUpdateConsumer consumer = new CatalogUpdateConsumer(this, filter, arrayList, resource2, callback);

                ActionConsumer biConsumer = new ActionConsumer(resource2, this, filter, callback, 2);

                ConsumerSingleObserver lambdaSubscriber = new ConsumerSingleObserver(consumer, biConsumer);

                stream.subscribe(lambdaSubscriber);

                disposables.add(lambdaSubscriber);

            }

            // The entry is read again, so the caller gets the Cached entry just stored rather than
            // the value found on entry.
            resource = this.catalogs.get(filter);

        }

        return resource;

    }

    public void updateState(catalog.LoadedState s) {
    }


    /** loadCatalog under the name the payment hub calls. */
    public final Resource<List<Publication>> loadNewspapers(NewspaperFilter filter, Function1<? super Resource<List<Publication>>, Unit> callback) {
        return loadCatalog(filter, callback);
    }

    /** reset under the short name the channels switchboard calls it by. */
    public final void a() {
        reset();
    }

    /** Forgets every loaded catalogue, so the next loads fetch them again. */
    public final void refresh() {
        reset();
    }
}

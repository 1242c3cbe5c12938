/*
 * Loads the publication catalog once and reports the outcome through a callback, tracking progress
 * in catalogState. fetchCatalog starts a request only while the state is Loading and a current
 * Service exists, and it moves the state to Cached before subscribing. A call made while the state
 * is Cached only sets refreshPending. ApiCallable supplies the emptiness flag that CatalogMapper
 * expects. Success goes to CatalogCacheConsumer and failure goes to CallbackDispatcher, and the
 * observer is kept in requestDisposables.
 */
package catalog2;

import com.evsanor.pressreader.android.core.Service;

import api.ApiCallable;
import cache.CatalogCacheConsumer;
import app.catalog.Publication;
import app.core.Resource;
import app.dispatch.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class CatalogRepository2 {
    /**
     * Set when fetchCatalog finds the state already Cached.
     */
    public boolean refreshPending;
    public final io.reactivex.disposables.CompositeDisposable requestDisposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Resolved through DefaultServiceProvider only on first access.
     */
    public final kotlin.Lazy serviceProvider = (kotlin.Lazy) kotlin.LazyKt.lazy(DefaultServiceProvider.INSTANCE);
    public Resource<List<Publication>> catalogState;

    public CatalogRepository2() {
        this.catalogState = new Resource.Loading<>();
    }

    public final Resource<List<Publication>> fetchCatalog(kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> callback) {
        Resource<List<Publication>> current = this.catalogState;
        // Any state other than Cached or Loading, such as a finished result, is returned unchanged
        // and starts no request.
        if (current instanceof Resource.Cached) {
            this.refreshPending = true;
        } else if (current instanceof Resource.Loading) {
            Service service = app.session.ServiceProvider.getCurrentService();
            // Without a current Service the state stays Loading, so a later call can start the
            // load.
            if (service != null) {
                Resource<List<Publication>> resource = this.catalogState;
                // Switching to Cached before subscribing makes a second call during the request
                // take the Cached branch instead of starting another load.
                this.catalogState = Resource.cachedDefaults(resource, null, false, 3, null);
                ArrayList arrayList = new ArrayList<>();
                io.reactivex.disposables.CompositeDisposable requestDisposables = this.requestDisposables;
                ApiCallable apiCallable = new ApiCallable(service, 2);
                io.reactivex.internal.operators.single.SingleFromCallable fromCallable = new io.reactivex.internal.operators.single.SingleFromCallable<>(apiCallable);
                CatalogMapper catalogMapper = new CatalogMapper(arrayList, service, this);
                // Work runs on io.reactivex.schedulers.Schedulers.computation() and results are delivered on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(); the outcome
                // reaches the caller through callback.
                io.reactivex.Single stream = new io.reactivex.internal.operators.single.SingleFlatMap<>(fromCallable, catalogMapper).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // Besides the shared list and the callback, the success consumer receives the
                // Loading value that was current before the switch to Cached.
                CatalogCacheConsumer onSuccess = new CatalogCacheConsumer(arrayList, this, resource, callback, 1);
                CallbackDispatcher onError = new CallbackDispatcher(this, callback, 16);
                io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                stream.subscribe(observer);
                // Adding the observer lets requestDisposables dispose it along with the other
                // requests.
                requestDisposables.add(observer);
            }
        }
        // The result arrives later through callback, because the work is subscribed on the
        // computation scheduler, so a call that starts a request returns the new Cached value.
        return this.catalogState;
    }
}

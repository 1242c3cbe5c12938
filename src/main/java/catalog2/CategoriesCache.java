/*
 * Keeps one category-list Resource for the current service and loads it in the background when
 * asked. loadResource returns the resource only when it is neither Cached nor Loading; otherwise
 * it returns null, and a started load reports its outcome through the callback. While a load runs
 * the resource is Cached, and any further request only sets pending.
 */
package catalog2;

import com.appboy.i_2;
import com.evsanor.pressreader.android.core.Service;

import app.account.DispatchConsumer;

import app.catalog.Category;

import app.core.Resource;

import app.di.AppComponent3;

import app.service.auth.ResultConsumer;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.dispatch3.ActionDispatcher;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleFlatMap;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CategoriesCache {

    public String lastQuery;

    /**
     * Starts as Loading, so the first loadResource call starts a load.
     */
    public Resource<List<Category>> catalogResource;

    /**
     * Set when a request arrives during a running load; nothing in this class clears it.
     */
    public boolean pending;

    public final CompositeDisposable disposables;

    public CategoriesCache() {

        this.disposables = new CompositeDisposable();

        this.catalogResource = new Resource.Loading();

    }


    /**
     * May return null. In that case loadResource starts no load and the resource stays Loading.
     */
    public final Service currentService() {

        return AppComponent3.getInstance().getServiceManager().getCurrentService();

    }

    // Returns the current resource unless a load is already running or has just been started here.
    public final Resource<List<Category>> loadResource(Function1<? super Resource<List<Category>>, Unit> callback) {

        Resource<List<Category>> result = null;

        Resource<List<Category>> resource = this.catalogResource;

        if (resource instanceof Resource.Cached) {

            this.pending = true;

        } else {

            // A null resource throws NullPointerException here instead of counting as not loaded.
            Objects.requireNonNull(resource);

            if (resource instanceof Resource.Loading) {

                Service service = currentService();

                if (service != null) {

                    Resource<List<Category>> previous = this.catalogResource;

                    // Switching to Cached before subscribing sends overlapping requests into the
                    // pending branch instead of starting a second load.
                    this.catalogResource = Resource.cachedDefaults(previous, null, false, 3, null);

                    // The same new list goes to both the mapper and the success consumer, as in
                    // CatalogRepository.loadCatalog.
                    ArrayList arrayList = new ArrayList();

                    CompositeDisposable disposables = this.disposables;

                    i_2 callable = new i_2(this, 5);

                    SingleFromCallable single = new SingleFromCallable(callable);

                    ActionDispatcher mapper = new ActionDispatcher(arrayList, this);

                    // The work runs on the io scheduler, and both consumers run on the main
                    // thread.
                    Single stream = new SingleFlatMap<>(single, mapper)

                            .subscribeOn(Schedulers.io())

                            .observeOn(AndroidSchedulers.mainThread());

                    // The success consumer also receives the resource held before the load, along
                    // with the callback.
                    ResultConsumer successConsumer = new ResultConsumer(arrayList, this, previous, callback, 2);

                    DispatchConsumer errorConsumer = new DispatchConsumer(this, callback, 8);

                    ConsumerSingleObserver consumerPair = new ConsumerSingleObserver(successConsumer, errorConsumer);

                    stream.subscribe(consumerPair);

                    disposables.add(consumerPair);

                }

            } else {

                result = this.catalogResource;

            }

        }

        // Null whenever a load is running or could not start. When it could not start for lack of
        // a service, no callback follows.
        return result;

    }


    /** The filter selecting every category of the current service's catalogue. */
    public final com.evsanor.pressreader.android.core.catalog.NewspaperFilter getCategories() {
        com.evsanor.pressreader.android.core.catalog.NewspaperFilter filter = app.catalog.CatalogFiltersKt.createAllFilter();
        filter.setService(currentService());
        return filter;
    }
}

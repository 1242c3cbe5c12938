/*
 * Loads, for one service, a list of names drawn from the full newspaper catalog, and holds cached
 * results for catalog screens. loadResourceNames answers at once from cachedNames when it holds a
 * Success. Otherwise it builds a cold Single that requests the catalog, maps it for the service,
 * filters and maps each item, and collects the items into one list. cachedServices is filled by
 * ServiceFilterInvoker, which receives this loader.
 */
package app.catalog.filter;

import com.evsanor.pressreader.android.core.Service;

import analytics.ActionDispatcher;

import app.api.ResponseMapper;
import app.api.ResponseSuccessMapper;

import app.core.ResultCallback;

import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.catalog.ServiceMapper;

import vb.CallbackDispatcher;
import app.dispatch8.ErrorTransform;

import catalog2.CatalogRepository;

import app.di.AppComponent3;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import app.core.Resource;
import app.core.ResourceProvider;

import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;

public final class ServiceResourceLoader
{
    public final ResourceProvider resourcesManager;
    public final CatalogRepository rateLimiter;
    public final io.reactivex.disposables.CompositeDisposable cacheStore;
    /**
     * Starts as Loading, and loadResourceNames serves only a Success from it, so Loading or a
     * Failure leads to a new request on each call.
     */
    public Resource<List<String>> cachedNames;
    public Resource<List<Publication>> cachedServices;
    
    public ServiceResourceLoader(final ResourceProvider resourcesManager) {
        Intrinsics.checkNotNullParameter((Object)resourcesManager, "resourcesManager");
        this.resourcesManager = resourcesManager;
        this.rateLimiter = new CatalogRepository();
        this.cacheStore = new io.reactivex.disposables.CompositeDisposable();
        this.cachedNames = new Resource.Loading<List<String>>();
        this.cachedServices = new Resource.Loading<List<Publication>>();
    }
    
    public final Single<List<String>> loadResourceNames(final Service service) {
        if (this.cachedNames instanceof Resource.Success) {
            return Single.just(this.cachedNames.getData());
        }
        // Nothing runs until the returned Single is subscribed, and each subscription starts its
        // own catalog request.
        final Single catalogRequest = AppComponent3.getInstance().getCatalog().getNewspapers(CatalogFiltersKt.createAllFilter());
        final Observable serviceStream = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(catalogRequest, ResponseSuccessMapper.instance).flatMap(new ServiceMapper(service, 2));
        final ObservableFilter filteredStream = new ObservableFilter<>(serviceStream, ErrorTransform.instance);
        final ObservableMap mappedStream = new ObservableMap<>(filteredStream, ResponseMapper.instance);
        // Checks the capacity hint passed to ObservableToListSingle below; 16 is positive, so this
        // never throws.
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(16, "capacityHint");
        // Upstream work runs on an io thread, and the callbacks attached below sit downstream of
        // observeOn, so success and error callbacks run on the main thread.
        final Single namesRequest = new ObservableToListSingle<>(mappedStream, 16).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The subscribe, success and error callbacks each receive this loader.
        final SingleDoOnSubscribe subscribedRequest = new SingleDoOnSubscribe<>(namesRequest, new CallbackDispatcher(this, 27));
        final SingleDoOnSuccess successRequest = new SingleDoOnSuccess<>(subscribedRequest, new ResultCallback(this, 23));
        return new SingleDoOnError<>(successRequest, new ActionDispatcher(this, 15));
    }

    /** The channels screen's load of the service's channels; reset to Loading before a retry. */
    public Resource<?> channelsResult = new Resource.Loading<>();
    /** The channels screen's load of the channel categories; reset together with channelsResult. */
    public Resource<?> categoriesResult = new Resource.Loading<>();
}

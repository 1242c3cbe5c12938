/*
 * Turns the catalog's emptiness flag into the Single that supplies the catalog list. When the flag
 * is true, it emits the caller's empty list, so no subscription check or further request runs.
 * Otherwise it checks for an active subscription and passes the answer to ServiceMapper kind 0.
 * That result then goes through CallbackHandler kind 2, which supplies the final Single.
 * CatalogRepository2.fetchCatalog builds one of these for each request, passing a fresh ArrayList,
 * its Service and itself.
 */
package catalog2;

import com.evsanor.pressreader.android.core.Service;

import app.api.SubscriptionApi;
import app.catalog.CallbackHandler;

import java.util.List;

public final class CatalogMapper implements io.reactivex.functions.Function {
    /**
     * This is the same list instance that fetchCatalog also hands to its success consumer, so the
     * empty case emits an object that consumer already holds.
     */
    public final List emptyCatalogResponse;
    public final Service service;
    public final CatalogRepository2 owner;

    public CatalogMapper(List list, Service service2, CatalogRepository2 catalogRepository2) {
        this.emptyCatalogResponse = list;
        this.service = service2;
        this.owner = catalogRepository2;
    }

    @Override
    public final Object apply(Object obj) {
        Object obj2;
        List list = this.emptyCatalogResponse;
        Service service2 = this.service;
        CatalogRepository2 catalogRepository2 = this.owner;
        Boolean bool = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$emptyCatalogResponse");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service2, "$service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(catalogRepository2, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool, "isCatalogEmpty");
        if (bool) {
            obj2 = io.reactivex.Single.just(list);
        } else {
            io.reactivex.Single subscribed = SubscriptionApi.hasActiveSubscription(service2);
            ServiceMapper serviceMapper = new ServiceMapper(service2, 0);
            // The subscription check and ServiceMapper's follow-up run on io.reactivex.schedulers.Schedulers.io().
            io.reactivex.Single subscribeOn = new io.reactivex.internal.operators.single.SingleFlatMap<>(subscribed, serviceMapper).retry().subscribeOn(io.reactivex.schedulers.Schedulers.io());
            CallbackHandler callbackHandler = new CallbackHandler(service2, catalogRepository2, 2);
            // Whatever Single CallbackHandler returns for the mapped value becomes the result of
            // this whole mapping.
            obj2 = new io.reactivex.internal.operators.single.SingleFlatMap<>(subscribeOn, callbackHandler);
        }
        return obj2;
    }
}

package catalog2;

import com.evsanor.pressreader.android.core.Service;

import app.api.SubscriptionApi;
import app.catalog.CallbackHandler;

import java.util.List;

/**
 * An empty catalog emits the list given to the constructor; otherwise the subscription check runs
 * and CallbackHandler continues from its result.
 */
public final class CatalogMapper implements nn.h_2 {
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
        xo.i_2.f(list, "$emptyCatalogResponse");
        xo.i_2.f(service2, "$service");
        xo.i_2.f(catalogRepository2, "this$0");
        xo.i_2.f(bool, "isCatalogEmpty");
        if (bool) {
            // The same list instance CatalogRepository2 also hands to its CatalogCacheConsumer.
            obj2 = kn.u_2.s(list);
        } else {
            kn.u_2 subscribed = SubscriptionApi.isSubscribed(service2);
            ServiceMapper serviceMapper = new ServiceMapper(service2, 0);
            // The subscription check and ServiceMapper's follow-up run on go.a_2.c.
            kn.u_2 subscribeOn = new xn.l_2<>(subscribed, serviceMapper).y().F(go.a_2.c);
            CallbackHandler callbackHandler = new CallbackHandler(service2, catalogRepository2, 2);
            obj2 = new xn.l_2<>(subscribeOn, callbackHandler);
        }
        return obj2;
    }
}

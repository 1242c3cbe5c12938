package catalog2;

import com.evsanor.pressreader.android.core.Service;

import api.ApiCallable;
import cache.CatalogCacheConsumer;
import app.catalog.Publication;
import core.Resource;
import app.dispatch.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * catalogState decides whether fetchCatalog starts a request, so a load in progress or a finished
 * one is not repeated.
 */
public final class CatalogRepository2 {
    public boolean refreshPending;
    public final mn.a_2 requestDisposables = new mn.a_2();
    public final ko.k_2 serviceProvider = (ko.k_2) ko.e.b(DefaultServiceProvider.INSTANCE);
    public Resource<List<Publication>> catalogState;

    public CatalogRepository2() {
        this.catalogState = new Resource.Loading<>();
    }

    public final Resource<List<Publication>> fetchCatalog(wo.l_2<? super Resource<List<Publication>>, ko.m_2> callback) {
        Resource<List<Publication>> current = this.catalogState;
        // A cached state only marks refreshPending; no request is started here.
        if (current instanceof Resource.Cached) {
            this.refreshPending = true;
        } else if (current instanceof Resource.Loading) {
            Service service = androidx.fragment.app.l_2.d();
            if (service != null) {
                Resource<List<Publication>> resource = this.catalogState;
                // catalogState is replaced by a copy, while the prior resource is kept and handed
                // to the success consumer.
                this.catalogState = Resource.copy$default(resource, null, false, 3, null);
                ArrayList arrayList = new ArrayList<>();
                mn.a_2 requestDisposables = this.requestDisposables;
                ApiCallable apiCallable = new ApiCallable(service, 2);
                xn.n_2 fromCallable = new xn.n_2<>(apiCallable);
                CatalogMapper catalogMapper = new CatalogMapper(arrayList, service, this);
                // Work runs on go.a_2.b and results are delivered on ln.a_2.a(); the outcome
                // reaches the caller through callback.
                kn.u_2 stream = new xn.l_2<>(fromCallable, catalogMapper).F(go.a_2.b).u(ln.a_2.a());
                CatalogCacheConsumer onSuccess = new CatalogCacheConsumer(arrayList, this, resource, callback, 1);
                CallbackDispatcher onError = new CallbackDispatcher(this, callback, 16);
                rn.g_2 observer = new rn.g_2<>(onSuccess, onError);
                stream.d(observer);
                requestDisposables.b(observer);
            }
        }
        return this.catalogState;
    }
}

package app.catalog.filter;

import com.evsanor.pressreader.android.core.Service;

import analytics.ActionDispatcher;

import app.api.ResponseMapper;
import app.api.ResponseSuccessMapper;

import app.core.ResultCallback;

import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.catalog.ServiceMapper;

import app.dispatch5.CallbackDispatcher;
import app.dispatch8.ErrorTransform;

import catalog2.CatalogRepository;

import container.AppContainer;

import java.util.List;

import kn.o_2;
import kn.u_2;

import kotlin.jvm.internal.Intrinsics;

import resources.Resource;
import app.core.ResourceProvider;

import wn.h0_2;
import wn.k_2;
import wn.w_2;

import xn.h_2;
import xn.i_2;
import xn.j_2;

/**
 * Loads names and services for a service; cachedNames and cachedServices both start as Loading.
 */
public final class ServiceResourceLoader
{
    public final ResourceProvider resourcesManager;
    public final CatalogRepository rateLimiter;
    public final mn.a_2 cacheStore;
    public Resource<List<String>> cachedNames;
    public Resource<List<Publication>> cachedServices;
    
    public ServiceResourceLoader(final ResourceProvider resourcesManager) {
        Intrinsics.checkNotNullParameter((Object)resourcesManager, "resourcesManager");
        this.resourcesManager = resourcesManager;
        this.rateLimiter = new CatalogRepository();
        this.cacheStore = new mn.a_2();
        this.cachedNames = new Resource.Loading<List<String>>();
        this.cachedServices = new Resource.Loading<List<Publication>>();
    }
    
    public final u_2<List<String>> loadResourceNames(final Service service) {
        // Only a Success is served from cache; a Loading or Failure value builds a fresh request
        // on every call.
        if (this.cachedNames instanceof Resource.Success) {
            return u_2.s(this.cachedNames.getData());
        }
        // The catalog is requested with the all filter each time the names are not cached.
        final u_2 catalogRequest = AppContainer.get().getCatalog().filter(CatalogFiltersKt.createAllFilter());
        final o_2 serviceStream = new vn.b_2<>(catalogRequest, ResponseSuccessMapper.instance).j(new ServiceMapper(service, 2));
        final k_2 filteredStream = new k_2<>(serviceStream, ErrorTransform.instance);
        final w_2 mappedStream = new w_2<>(filteredStream, ResponseMapper.instance);
        pn.b_2.a(16, "capacityHint");
        final u_2 namesRequest = new h0_2<>(mappedStream).F(go.a_2.c).u(ln.a_2.a());
        final i_2 subscribedRequest = new i_2<>(namesRequest, new CallbackDispatcher(this, 27));
        final j_2 successRequest = new j_2<>(subscribedRequest, new ResultCallback(this, 23));
        return new h_2<>(successRequest, new ActionDispatcher(this, 15));
    }
}

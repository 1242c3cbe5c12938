/*
 * Turns a list of names from a ServiceResourceLoader into a catalogue request for one service. For
 * kind 2 it builds a filter scoped to that service and sends it through the loader's rate limiter.
 * The name list and callback travel with the ServiceFilterInvoker, which runs when the catalogue
 * arrives.
 */
package app.service.auth;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.catalog.CatalogFiltersKt;
import app.catalog.filter.ServiceFilterInvoker;
import app.catalog.filter.ServiceResourceLoader;
import kotlin.jvm.functions.Function1;

/**
 * Success step after a ServiceResourceLoader loaded names, chosen by kind: 2 loads the service's
 * catalogue and keeps the titles with those names (ServiceFilterInvoker), then calls back.
 */
public final class ServiceNamesConsumer implements io.reactivex.functions.Consumer {
    public final ServiceResourceLoader loader;
    public final Function1 callback;
    public final Service service;
    public final int kind;

    public ServiceNamesConsumer(ServiceResourceLoader loader, Function1 callback, Service service, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2: {
                // The request itself is narrowed only by the service; the names are applied
                // afterwards by the invoker.
                NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
                filter.setService(service);
                // The cast is unchecked: a value that is not a List fails here, but a List of
                // other elements passes on.
                loader.rateLimiter.loadCatalog(filter, new ServiceFilterInvoker(loader, callback, (List<String>) value));
                return;
            }
            default:
                // Any kind other than 2 throws.
                throw new IllegalStateException("ServiceNamesConsumer kind " + kind);
        }
    }
}

package catalog;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogController;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.catalog.CatalogStore;

/**
 * Background work on a service's catalogue, by kind: 1 gives the publications of the service's
 * catalogue as loaded now (a copy), starting its load when it holds none yet.
 */
public final class ServiceCallable implements Callable<Object> {
    public final Service service;
    public final int kind;

    public ServiceCallable(Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1: {
                CatalogController catalog = CatalogStore.getCatalog(service, true);
                return new ArrayList<Object>(catalog.publications);
            }
            default:
                throw new IllegalStateException("ServiceCallable kind " + kind);
        }
    }
}

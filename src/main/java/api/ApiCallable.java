package api;

import com.evsanor.pressreader.android.core.Service;

import java.util.concurrent.Callable;

import app.catalog.CatalogStore;

/**
 * Background checks on a service, chosen by kind: 2 tells whether the service's catalogue holds no
 * publications yet.
 */
public final class ApiCallable implements Callable<Object> {
    public final Service service;
    public final int kind;

    public ApiCallable(Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                return CatalogStore.getCatalog(service, false).publications.isEmpty();
            default:
                throw new IllegalStateException("ApiCallable kind " + kind);
        }
    }
}
